// Stand-in for Mekanism's GuiChemicalGauge: a gauge for a chemical tank.
package mekanism.client.gui.element.gauge;

import java.util.List;
import java.util.function.Supplier;

import mekanism.api.chemical.IChemicalTank;
import mekanism.client.gui.IGuiWrapper;

import net.minecraft.network.chat.Component;

public class GuiChemicalGauge extends GuiGauge<IChemicalTank> {
    public GuiChemicalGauge(Supplier<IChemicalTank> tank, Supplier<List<IChemicalTank>> tanks, GaugeType type, IGuiWrapper gui, int x, int y) {
        // This uses a fixed tint, where Mekanism's gauge draws the stored chemical's own colour.
        super(tank, 0xFFB0B040, type, gui, x, y);
    }

    public GuiChemicalGauge setLabel(Component label) {
        this.label = label;
        return this;
    }

    @Override
    protected double filledShare(IChemicalTank tank) {
        return tank.getCapacity() <= 0 ? 0 : (double) tank.getStack().getAmount() / tank.getCapacity();
    }
}
