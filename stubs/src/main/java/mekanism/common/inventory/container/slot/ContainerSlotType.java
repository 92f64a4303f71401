// Stand-in for Mekanism's ContainerSlotType.
package mekanism.common.inventory.container.slot;

public enum ContainerSlotType {
    NORMAL,
    INPUT,
    OUTPUT,
    POWER
}
