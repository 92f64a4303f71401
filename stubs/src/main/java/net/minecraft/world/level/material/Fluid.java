// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Concrete here; Minecraft's Fluid is abstract.
 */
public class Fluid {
    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
    }
}
