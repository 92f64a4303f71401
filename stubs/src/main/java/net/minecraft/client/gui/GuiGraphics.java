// Stand-in for Minecraft's GuiGraphics: paints onto an ARGB image and keeps the strings it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final List<DrawnText> drawnText = new ArrayList<>();

    /**
     * Draws into its own image of the given size, where Minecraft's draws into the game's render
     * buffers.
     */
    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** Paints the rectangle between the corners (x2 and y2 exclusive), blending by the colour's alpha. */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    public void hLine(int x1, int x2, int y, int color) {
        fill(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void vLine(int x, int y1, int y2, int color) {
        fill(x, Math.min(y1, y2), x + 1, Math.max(y1, y2) + 1, color);
    }

    /** A colour without alpha bits is drawn opaque. Returns the x where the text ends. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        int argb = color >>> 24 == 0 ? color | 0xFF000000 : color;
        if (shadow) {
            paintText(font, string, x + 1, y + 1, (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000);
        }
        paintText(font, string, x, y, argb);
        // Unlike Minecraft's, which keeps nothing it draws, each string is also recorded with its
        // position.
        drawnText.add(new DrawnText(string, x, y));
        return x + font.width(string);
    }

    private void paintText(Font font, String text, int x, int y, int argb) {
        Graphics2D g = image.createGraphics();
        g.setFont(font.awt);
        g.setColor(new Color(argb, true));
        g.drawString(text, x, y + g.getFontMetrics().getAscent() - 1);
        g.dispose();
    }

    public List<DrawnText> drawnText() {
        return drawnText;
    }

    public BufferedImage image() {
        return image;
    }

    public void save(Path png) {
        try {
            ImageIO.write(image, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record DrawnText(String text, int x, int y) {
    }
}
