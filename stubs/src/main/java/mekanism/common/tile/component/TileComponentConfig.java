// Stand-in for Mekanism's TileComponentConfig: a tile's side configuration, one ConfigInfo per transmission type.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;

public class TileComponentConfig implements ITileComponent {
    private final Map<TransmissionType, ConfigInfo> configs = new EnumMap<>(TransmissionType.class);

    public TileComponentConfig(TileEntityMekanism tile, Set<TransmissionType> types) {
        types.forEach(type -> configs.put(type, new ConfigInfo()));
    }

    /** Null for a type the tile was not set up with. */
    public ConfigInfo getConfig(TransmissionType type) {
        return configs.get(type);
    }

    /** The host moves no items or energy through sides, so it keeps no item or energy side data. */
    public void setupItemIOConfig(List<IInventorySlot> inputs, List<IInventorySlot> outputs, IInventorySlot energySlot, boolean alwaysAllow) {
    }

    public void setupInputConfig(TransmissionType type, Object container) {
    }
}
