// Stand-in for Minecraft's Fluids: the vanilla fluids, registered in BuiltInRegistries.FLUID.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid LAVA = new Fluid();

    // Registered after the fields are set, since the registries' start-up makes the buckets.
    static {
        register("empty", EMPTY);
        register("water", WATER);
        register("lava", LAVA);
    }

    private Fluids() {
    }

    public static void bootstrap() {
    }

    private static void register(String name, Fluid fluid) {
        BuiltInRegistries.FLUID.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), fluid);
    }
}
