// Stand-in for Mekanism's SlotType: what a GUI slot is for.
package mekanism.client.gui.element.slot;

public enum SlotType {
    INPUT,
    OUTPUT,
    POWER,
    NORMAL
}
