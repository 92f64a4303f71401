// Stand-in for Mekanism's BasicInventorySlot: an item slot with a validator, a stack limit and rules on who may insert or extract.
package mekanism.common.inventory.slot;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.inventory.IInventorySlot;
import mekanism.common.inventory.container.slot.ContainerSlotType;
import mekanism.common.inventory.container.slot.SlotOverlay;

import net.minecraft.world.item.ItemStack;

public class BasicInventorySlot implements IInventorySlot {
    protected static final int DEFAULT_LIMIT = 64;

    private final BiPredicate<ItemStack, AutomationType> canExtract;
    private final BiPredicate<ItemStack, AutomationType> canInsert;
    private final Predicate<ItemStack> validator;
    private final int limit;
    private final IContentsListener listener;
    private final int x;
    private final int y;
    private ItemStack current = ItemStack.EMPTY;
    private ContainerSlotType slotType = ContainerSlotType.NORMAL;
    private SlotOverlay slotOverlay;

    protected BasicInventorySlot(BiPredicate<ItemStack, AutomationType> canExtract, BiPredicate<ItemStack, AutomationType> canInsert,
            Predicate<ItemStack> validator, int limit, IContentsListener listener, int x, int y) {
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.validator = validator;
        this.limit = limit;
        this.listener = listener;
        this.x = x;
        this.y = y;
    }

    /** Anyone may insert a valid item and extract; limit caps the stack size. */
    public static BasicInventorySlot at(Predicate<ItemStack> validator, IContentsListener listener, int x, int y, int limit) {
        return new BasicInventorySlot((stack, type) -> true, (stack, type) -> true, validator, limit, listener, x, y);
    }

    @Override
    public ItemStack getStack() {
        return current;
    }

    @Override
    public void setStack(ItemStack stack) {
        current = stack.copy();
        onContentsChanged();
    }

    @Override
    public ItemStack insertItem(ItemStack stack, Action action, AutomationType automationType) {
        // Only the item is compared, not its data components, unlike Mekanism, which merges only
        // stacks whose components also match.
        if (stack.isEmpty() || !isItemValid(stack) || !canInsert.test(stack, automationType)
                || (!current.isEmpty() && !ItemStack.isSameItem(current, stack))) {
            return stack;
        }
        int toAdd = Math.min(stack.getCount(), Math.min(limit, stack.getMaxStackSize()) - current.getCount());
        if (toAdd <= 0) {
            return stack;
        }
        if (action.execute()) {
            current = stack.copyWithCount(current.getCount() + toAdd);
            onContentsChanged();
        }
        return stack.copyWithCount(stack.getCount() - toAdd);
    }

    @Override
    public ItemStack extractItem(int amount, Action action, AutomationType automationType) {
        if (amount <= 0 || current.isEmpty() || !canExtract.test(current, automationType)) {
            return ItemStack.EMPTY;
        }
        int taken = Math.min(amount, current.getCount());
        ItemStack result = current.copyWithCount(taken);
        if (action.execute()) {
            current = current.copyWithCount(current.getCount() - taken);
            onContentsChanged();
        }
        return result;
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return validator.test(stack);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    public ContainerSlotType getSlotType() {
        return slotType;
    }

    public void setSlotType(ContainerSlotType slotType) {
        this.slotType = slotType;
    }

    public SlotOverlay getSlotOverlay() {
        return slotOverlay;
    }

    public void setSlotOverlay(SlotOverlay slotOverlay) {
        this.slotOverlay = slotOverlay;
    }

    protected void onContentsChanged() {
        if (listener != null) {
            listener.onContentsChanged();
        }
    }
}
