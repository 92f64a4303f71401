// Stand-in for Mekanism's GuiSlot: an 18x18 slot frame.
package mekanism.client.gui.element.slot;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.inventory.container.slot.SlotOverlay;

public class GuiSlot extends GuiElement {
    public GuiSlot(SlotType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y, 18, 18);
    }

    /** The overlay is only a picture in the game. */
    public GuiSlot with(SlotOverlay overlay) {
        return this;
    }
}
