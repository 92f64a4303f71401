// Stand-in for Mekanism's GuiElement: a widget placed on a Mekanism screen.
package mekanism.client.gui.element;

import mekanism.client.gui.IGuiWrapper;

import net.minecraft.client.gui.components.AbstractWidget;

public class GuiElement extends AbstractWidget {
    public GuiElement(IGuiWrapper gui, int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
