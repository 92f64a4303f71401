// Stand-in for Minecraft's HolderLookup; only its Provider type is passed along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
