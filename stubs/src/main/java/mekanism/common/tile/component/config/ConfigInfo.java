// Stand-in for Mekanism's ConfigInfo: one transmission type's data type per side and what each data type exposes.
package mekanism.common.tile.component.config;

import java.util.EnumMap;
import java.util.Map;

import mekanism.api.RelativeSide;
import mekanism.common.tile.component.config.slot.ISlotInfo;

public class ConfigInfo {
    private final Map<RelativeSide, DataType> sides = new EnumMap<>(RelativeSide.class);
    private final Map<DataType, ISlotInfo> slotInfo = new EnumMap<>(DataType.class);
    private boolean canEject = true;

    /**
     * The stored info is never read back here; Mekanism's ConfigInfo returns it per data type.
     */
    public void addSlotInfo(DataType dataType, ISlotInfo info) {
        slotInfo.put(dataType, info);
    }

    public void setDataType(DataType dataType, RelativeSide side) {
        sides.put(side, dataType);
    }

    public DataType getDataType(RelativeSide side) {
        return sides.getOrDefault(side, DataType.NONE);
    }

    public void setCanEject(boolean canEject) {
        this.canEject = canEject;
    }

    public boolean canEject() {
        return canEject;
    }
}
