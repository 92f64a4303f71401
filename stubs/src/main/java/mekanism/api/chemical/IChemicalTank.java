// Stand-in for Mekanism's IChemicalTank.
package mekanism.api.chemical;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IChemicalTank {
    ChemicalStack getStack();

    void setStack(ChemicalStack stack);

    long getCapacity();

    /** Returns what did not fit. */
    ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType);

    /** Returns what was taken. */
    ChemicalStack extract(long amount, Action action, AutomationType automationType);
}
