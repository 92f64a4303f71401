// Stand-in for Mekanism's ISideConfiguration: a tile with side configuration and ejection.
package mekanism.common.tile.interfaces;

import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;

public interface ISideConfiguration {
    TileComponentConfig getConfig();

    TileComponentEjector getEjector();
}
