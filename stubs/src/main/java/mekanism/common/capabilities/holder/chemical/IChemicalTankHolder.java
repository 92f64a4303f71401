// Stand-in for Mekanism's IChemicalTankHolder: the chemical tanks a tile exposes.
package mekanism.common.capabilities.holder.chemical;

import java.util.List;

import mekanism.api.chemical.IChemicalTank;

@FunctionalInterface
public interface IChemicalTankHolder {
    List<IChemicalTank> getTanks();
}
