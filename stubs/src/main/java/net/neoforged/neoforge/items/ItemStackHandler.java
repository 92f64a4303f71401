// Stand-in for NeoForge's ItemStackHandler: a fixed row of stacks that merge on insert.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    /** Returns what did not fit. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        // Stacks match by item alone here; NeoForge also requires equal components.
        if (stack.isEmpty() || !isItemValid(slot, stack) || (!existing.isEmpty() && !ItemStack.isSameItem(existing, stack))) {
            return stack;
        }
        // Only the slot limit caps the merge here; NeoForge also caps it at the stack's own max
        // size.
        int moved = Math.min(stack.getCount(), getSlotLimit(slot) - existing.getCount());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            stacks[slot] = stack.copyWithCount(existing.getCount() + moved);
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int moved = Math.min(amount, existing.getCount());
        if (moved <= 0) {
            return ItemStack.EMPTY;
        }
        if (!simulate) {
            stacks[slot] = existing.copyWithCount(existing.getCount() - moved);
        }
        return existing.copyWithCount(moved);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }
}
