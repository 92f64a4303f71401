// Stand-in for Mekanism's FluidTankHelper: collects a tile's fluid tanks in order and builds its IFluidTankHolder.
package mekanism.common.capabilities.holder.fluid;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.tile.interfaces.ISideConfiguration;

public final class FluidTankHelper {
    private final List<IExtendedFluidTank> tanks = new ArrayList<>();

    private FluidTankHelper() {
    }

    /**
     * Ignores the tile, while Mekanism's holder picks which tanks each side exposes from its side
     * configuration.
     */
    public static FluidTankHelper forSideWithConfig(ISideConfiguration tile) {
        return new FluidTankHelper();
    }

    public <T extends IExtendedFluidTank> T addTank(T tank) {
        tanks.add(tank);
        return tank;
    }

    public IFluidTankHolder build() {
        List<IExtendedFluidTank> built = List.copyOf(tanks);
        return () -> built;
    }
}
