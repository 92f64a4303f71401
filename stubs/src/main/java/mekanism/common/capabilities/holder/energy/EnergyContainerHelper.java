// Stand-in for Mekanism's EnergyContainerHelper: collects a tile's energy containers in order and builds its IEnergyContainerHolder.
package mekanism.common.capabilities.holder.energy;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.tile.interfaces.ISideConfiguration;

public final class EnergyContainerHelper {
    private final List<IEnergyContainer> containers = new ArrayList<>();

    private EnergyContainerHelper() {
    }

    /**
     * Ignores the tile, while Mekanism's holder picks which containers each side exposes from its
     * side configuration.
     */
    public static EnergyContainerHelper forSideWithConfig(ISideConfiguration tile) {
        return new EnergyContainerHelper();
    }

    public <C extends IEnergyContainer> C addContainer(C container) {
        containers.add(container);
        return container;
    }

    public IEnergyContainerHolder build() {
        List<IEnergyContainer> built = List.copyOf(containers);
        return () -> built;
    }
}
