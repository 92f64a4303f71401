// Stand-in for Mekanism's OutputInventorySlot: a machine's item output, filled only by the machine.
package mekanism.common.inventory.slot;

import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;

public class OutputInventorySlot extends BasicInventorySlot {
    protected OutputInventorySlot(IContentsListener listener, int x, int y) {
        super((stack, type) -> true, (stack, type) -> type == AutomationType.INTERNAL, stack -> true, DEFAULT_LIMIT, listener, x, y);
    }

    public static OutputInventorySlot at(IContentsListener listener, int x, int y) {
        return new OutputInventorySlot(listener, x, y);
    }
}
