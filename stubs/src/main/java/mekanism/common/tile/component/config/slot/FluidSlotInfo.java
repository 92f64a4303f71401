// Stand-in for Mekanism's FluidSlotInfo: fluid tanks exposed for a side-config data type.
package mekanism.common.tile.component.config.slot;

import java.util.List;

import mekanism.api.fluid.IExtendedFluidTank;

public record FluidSlotInfo(boolean canInput, boolean canOutput, List<IExtendedFluidTank> tanks) implements ISlotInfo {
}
