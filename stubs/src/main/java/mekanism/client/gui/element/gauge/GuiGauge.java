// Stand-in for Mekanism's GuiGauge: a tank gauge filled bottom up by the tank's stored share.
package mekanism.client.gui.element.gauge;

import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class GuiGauge<T> extends GuiElement {
    private final Supplier<T> tank;
    private final int color;
    protected Component label;

    protected GuiGauge(Supplier<T> tank, int color, GaugeType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y, type.width, type.height);
        this.tank = tank;
        this.color = color;
    }

    /** Stored over capacity, or 0 for a tank without capacity. */
    protected abstract double filledShare(T tank);

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        T current = tank.get();
        int filled = current == null ? 0 : (int) ((height - 2) * Math.min(1, filledShare(current)));
        graphics.fill(x + 1, y + height - 1 - filled, x + width - 1, y + height - 1, color);
    }
}
