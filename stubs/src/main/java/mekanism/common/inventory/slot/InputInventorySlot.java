// Stand-in for Mekanism's InputInventorySlot: a machine's item input, which automation may fill but not empty.
package mekanism.common.inventory.slot;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;

import net.minecraft.world.item.ItemStack;

public class InputInventorySlot extends BasicInventorySlot {
    protected InputInventorySlot(BiPredicate<ItemStack, AutomationType> canExtract, BiPredicate<ItemStack, AutomationType> canInsert,
            Predicate<ItemStack> validator, IContentsListener listener, int x, int y) {
        super(canExtract, canInsert, validator, DEFAULT_LIMIT, listener, x, y);
    }

    /** Non-internal inserts also need insertPredicate; external callers may not extract. */
    public static InputInventorySlot at(Predicate<ItemStack> insertPredicate, Predicate<ItemStack> validator, IContentsListener listener, int x, int y) {
        return new InputInventorySlot((stack, type) -> type != AutomationType.EXTERNAL,
                (stack, type) -> type == AutomationType.INTERNAL || insertPredicate.test(stack), validator, listener, x, y);
    }
}
