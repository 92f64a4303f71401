// Stand-in for Mekanism's GuiFluidGauge: a gauge for a fluid tank.
package mekanism.client.gui.element.gauge;

import java.util.List;
import java.util.function.Supplier;

import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.client.gui.IGuiWrapper;

import net.minecraft.network.chat.Component;

public class GuiFluidGauge extends GuiGauge<IExtendedFluidTank> {
    public GuiFluidGauge(Supplier<IExtendedFluidTank> tank, Supplier<List<IExtendedFluidTank>> tanks, GaugeType type, IGuiWrapper gui, int x, int y) {
        // This uses a fixed tint, where Mekanism's gauge draws the stored fluid's own texture.
        super(tank, 0xFF3050D0, type, gui, x, y);
    }

    public GuiFluidGauge setLabel(Component label) {
        this.label = label;
        return this;
    }

    @Override
    protected double filledShare(IExtendedFluidTank tank) {
        return tank.getCapacity() <= 0 ? 0 : (double) tank.getFluid().getAmount() / tank.getCapacity();
    }
}
