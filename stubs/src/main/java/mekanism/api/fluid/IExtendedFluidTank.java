// Stand-in for Mekanism's IExtendedFluidTank.
package mekanism.api.fluid;

import mekanism.api.Action;
import mekanism.api.AutomationType;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IExtendedFluidTank {
    FluidStack getFluid();

    void setStack(FluidStack stack);

    int getCapacity();

    /** Returns what did not fit. */
    FluidStack insert(FluidStack stack, Action action, AutomationType automationType);

    /** Returns what was taken. */
    FluidStack extract(int amount, Action action, AutomationType automationType);
}
