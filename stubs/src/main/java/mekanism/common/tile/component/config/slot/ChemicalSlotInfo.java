// Stand-in for Mekanism's ChemicalSlotInfo: chemical tanks exposed for a side-config data type.
package mekanism.common.tile.component.config.slot;

import java.util.List;

import mekanism.api.chemical.IChemicalTank;

public record ChemicalSlotInfo(boolean canInput, boolean canOutput, List<IChemicalTank> tanks) implements ISlotInfo {
}
