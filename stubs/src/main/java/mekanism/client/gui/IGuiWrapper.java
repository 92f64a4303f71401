// Stand-in for Mekanism's IGuiWrapper: the screen that holds GUI elements.
package mekanism.client.gui;

public interface IGuiWrapper {
}
