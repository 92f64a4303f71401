// Stand-in for Mekanism's IEnergyContainerHolder: the energy containers a tile exposes.
package mekanism.common.capabilities.holder.energy;

import java.util.List;

import mekanism.api.energy.IEnergyContainer;

@FunctionalInterface
public interface IEnergyContainerHolder {
    List<IEnergyContainer> getEnergyContainers();
}
