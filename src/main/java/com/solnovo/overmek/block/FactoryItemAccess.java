/*
 * Combines an input and an output ItemStackHandler into one IItemHandler. Enabled input slots come
 * first and are renumbered without gaps, followed by all output slots. Items can only be inserted
 * into input slots and extracted from output slots, and each direction is checked against its
 * supplier on every call. The slot layout is recomputed on each call by scanning the input slots
 * with the predicate, so enabling or disabling a slot changes the combined numbering at once. For
 * example, with three input slots where slot 1 is disabled and two output slots, getSlots gives 4,
 * and combined slots 0, 1, 2 and 3 map to input 0, input 2, output 0 and output 1.
 */
package com.solnovo.overmek.block;

import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FactoryItemAccess implements IItemHandler {

    private final ItemStackHandler input;
    private final ItemStackHandler output;
    private final BooleanSupplier canInsert;
    private final BooleanSupplier canExtract;
    /**
     * The predicate is tested on real input indexes, and slots it rejects are hidden from the
     * combined view.
     */
    private final IntPredicate inputSlotEnabled;

    public FactoryItemAccess(ItemStackHandler input, ItemStackHandler output) {
        // With no gates given, insertion, extraction and every input slot are allowed.
        this(input, output, () -> true, () -> true, slot -> true);
    }

    public FactoryItemAccess(ItemStackHandler input, ItemStackHandler output,
            BooleanSupplier canInsert, BooleanSupplier canExtract) {
        this(input, output, canInsert, canExtract, slot -> true);
    }

    public FactoryItemAccess(ItemStackHandler input, ItemStackHandler output,
            BooleanSupplier canInsert, BooleanSupplier canExtract,
            IntPredicate inputSlotEnabled) {
        this.input = input;
        this.output = output;
        this.canInsert = canInsert;
        this.canExtract = canExtract;
        this.inputSlotEnabled = inputSlotEnabled;
    }

    /**
     * The output region begins right after the enabled input slots, so its starting index moves
     * when slots are toggled.
     */
    private boolean isOutput(int slot) {
        return slot >= activeInputSlots();
    }

    private int localSlot(int slot) {
        // A negative or unmatched input index falls through to -1, and the callers treat that as
        // an absent slot.
        return isOutput(slot) ? slot - activeInputSlots() : activeInputSlot(slot);
    }

    /**
     * The count is linear in the number of input slots and is repeated on every access.
     */
    private int activeInputSlots() {
        int slots = 0;

        for (int i = 0; i < input.getSlots(); i++) {
            if (inputSlotEnabled.test(i)) {
                slots++;
            }
        }

        return slots;
    }

    // Maps an index among the enabled input slots to the real input slot, or -1 if there is none
    private int activeInputSlot(int activeSlot) {
        int seen = 0;

        for (int i = 0; i < input.getSlots(); i++) {
            if (inputSlotEnabled.test(i)) {
                if (seen == activeSlot) {
                    return i;
                }

                seen++;
            }
        }

        return -1;
    }

    @Override
    public int getSlots() {
        return activeInputSlots() + output.getSlots();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int localSlot = localSlot(slot);

        // An input position with no mapped slot reads as EMPTY instead of reaching the handler.
        return isOutput(slot) ? output.getStackInSlot(localSlot)
                : localSlot >= 0 ? input.getStackInSlot(localSlot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Returning the whole stack tells callers that nothing was inserted.
        if (isOutput(slot) || !canInsert.getAsBoolean()) {
            return stack;
        }

        int localSlot = localSlot(slot);

        return localSlot >= 0 ? input.insertItem(localSlot, stack, simulate) : stack;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Input slots are never extractable through this view, even when canExtract is true.
        if (!isOutput(slot) || !canExtract.getAsBoolean()) {
            return ItemStack.EMPTY;
        }

        return output.extractItem(localSlot(slot), amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        int localSlot = localSlot(slot);

        // An unmapped input position reports a limit of 0.
        return isOutput(slot) ? output.getSlotLimit(localSlot)
                : localSlot >= 0 ? input.getSlotLimit(localSlot) : 0;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int localSlot = localSlot(slot);

        // The check uses the same gates as insertItem and then defers to the input handler's own
        // validity rule.
        return !isOutput(slot) && localSlot >= 0 && canInsert.getAsBoolean()
            && input.isItemValid(localSlot, stack);
    }
}
