// Stand-in for Mekanism's GuiVerticalPowerBar: a 6 px wide bar filled by the stored energy.
package mekanism.client.gui.element.bar;

import mekanism.api.energy.IEnergyContainer;
import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;

public class GuiVerticalPowerBar extends GuiElement {
    private final IEnergyContainer container;

    public GuiVerticalPowerBar(IGuiWrapper gui, IEnergyContainer container, int x, int y, int height) {
        super(gui, x, y, 6, height);
        this.container = container;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        long max = container.getMaxEnergy();
        int filled = max <= 0 ? 0 : (int) ((height - 2) * Math.min(1, (double) container.getEnergy() / max));
        // A flat red fill replaces the textured bar Mekanism draws.
        graphics.fill(x + 1, y + height - 1 - filled, x + width - 1, y + height - 1, 0xFFC03030);
    }
}
