// Stand-in for Mekanism's IInventorySlot.
package mekanism.api.inventory;

import mekanism.api.Action;
import mekanism.api.AutomationType;

import net.minecraft.world.item.ItemStack;

public interface IInventorySlot {
    ItemStack getStack();

    void setStack(ItemStack stack);

    /** Returns what did not fit. */
    ItemStack insertItem(ItemStack stack, Action action, AutomationType automationType);

    /** Returns what was taken. */
    ItemStack extractItem(int amount, Action action, AutomationType automationType);

    boolean isItemValid(ItemStack stack);

    int getX();

    int getY();
}
