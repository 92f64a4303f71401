// Stand-in for Minecraft's Minecraft: the client, which holds the font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
