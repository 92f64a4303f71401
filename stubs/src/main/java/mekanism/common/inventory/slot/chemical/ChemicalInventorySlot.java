// Stand-in for Mekanism's ChemicalInventorySlot: a slot for items that fill or drain a chemical tank.
package mekanism.common.inventory.slot.chemical;

import java.util.function.Supplier;

import mekanism.api.IContentsListener;
import mekanism.api.chemical.IChemicalTank;
import mekanism.common.inventory.slot.BasicInventorySlot;

import net.minecraft.world.level.Level;

// The host has no items that hold chemicals, so no item is valid here and nothing is moved.
public class ChemicalInventorySlot extends BasicInventorySlot {
    protected ChemicalInventorySlot(IContentsListener listener, int x, int y) {
        super((stack, type) -> true, (stack, type) -> true, stack -> false, DEFAULT_LIMIT, listener, x, y);
    }

    public static ChemicalInventorySlot fillOrConvert(IChemicalTank tank, Supplier<Level> levelSupplier, IContentsListener listener, int x, int y) {
        return new ChemicalInventorySlot(listener, x, y);
    }

    public static ChemicalInventorySlot drain(IChemicalTank tank, IContentsListener listener, int x, int y) {
        return new ChemicalInventorySlot(listener, x, y);
    }

    public void fillTankOrConvert() {
    }

    public void drainTank() {
    }
}
