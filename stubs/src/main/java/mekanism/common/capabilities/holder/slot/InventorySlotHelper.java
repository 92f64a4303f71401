// Stand-in for Mekanism's InventorySlotHelper: collects a tile's inventory slots in order and builds its IInventorySlotHolder.
package mekanism.common.capabilities.holder.slot;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.tile.interfaces.ISideConfiguration;

public final class InventorySlotHelper {
    private final List<IInventorySlot> slots = new ArrayList<>();

    private InventorySlotHelper() {
    }

    /**
     * Ignores the tile, while Mekanism's holder picks which slots each side exposes from its side
     * configuration.
     */
    public static InventorySlotHelper forSideWithConfig(ISideConfiguration tile) {
        return new InventorySlotHelper();
    }

    public <S extends IInventorySlot> S addSlot(S slot) {
        slots.add(slot);
        return slot;
    }

    public IInventorySlotHolder build() {
        List<IInventorySlot> built = List.copyOf(slots);
        return () -> built;
    }
}
