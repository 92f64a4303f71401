// Stand-in for Mekanism's GuiProgress: a bar filled left to right by the progress.
package mekanism.client.gui.element.progress;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;

public class GuiProgress extends GuiElement {
    private final IProgressInfoHandler progress;

    public GuiProgress(IProgressInfoHandler progress, ProgressType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y, type.width, type.height);
        this.progress = progress;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        // Fills with one fixed color, where Mekanism's GuiProgress draws the type's texture.
        int filled = (int) ((width - 2) * Math.max(0, Math.min(1, progress.getProgress())));
        graphics.fill(x + 1, y + 1, x + 1 + filled, y + height - 1, 0xFF3070D0);
    }
}
