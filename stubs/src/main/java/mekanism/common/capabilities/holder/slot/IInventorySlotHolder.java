// Stand-in for Mekanism's IInventorySlotHolder: the inventory slots a tile exposes.
package mekanism.common.capabilities.holder.slot;

import java.util.List;

import mekanism.api.inventory.IInventorySlot;

@FunctionalInterface
public interface IInventorySlotHolder {
    List<IInventorySlot> getInventorySlots();
}
