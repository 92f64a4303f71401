// Stand-in for Minecraft's AbstractWidget: a GUI element painted as an outlined box while visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    public boolean visible = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Minecraft's version tracks the mouse and draws no outline; here each visible widget gets a
     * grey one-pixel frame.
     */
    public void render(GuiGraphics graphics) {
        if (!visible) {
            return;
        }
        int color = 0xFF8B8B8B;
        graphics.hLine(x, x + width - 1, y, color);
        graphics.hLine(x, x + width - 1, y + height - 1, color);
        graphics.vLine(x, y, y + height - 1, color);
        graphics.vLine(x + width - 1, y, y + height - 1, color);
        renderWidget(graphics);
    }

    /** What a visible widget paints inside its outline. */
    protected void renderWidget(GuiGraphics graphics) {
    }
}
