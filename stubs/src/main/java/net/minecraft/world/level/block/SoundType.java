// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType METAL = new SoundType();

    private SoundType() {
    }
}
