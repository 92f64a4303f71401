// Stand-in for Mekanism's SlotOverlay.
package mekanism.common.inventory.container.slot;

public enum SlotOverlay {
    INPUT,
    OUTPUT,
    POWER,
    MODULE
}
