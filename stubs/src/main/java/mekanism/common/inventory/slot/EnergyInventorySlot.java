// Stand-in for Mekanism's EnergyInventorySlot: turns redstone, the host's one energy-giving item, into energy.
package mekanism.common.inventory.slot;

import java.util.function.Supplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.energy.IEnergyContainer;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class EnergyInventorySlot extends BasicInventorySlot {
    public static final long REDSTONE_ENERGY = 10_000L;

    private final IEnergyContainer container;

    protected EnergyInventorySlot(IEnergyContainer container, IContentsListener listener, int x, int y) {
        super((stack, type) -> type != AutomationType.EXTERNAL, (stack, type) -> true, stack -> stack.getItem() == Items.REDSTONE,
                DEFAULT_LIMIT, listener, x, y);
        this.container = container;
    }

    /** Only redstone is valid; external callers may not extract it. */
    public static EnergyInventorySlot fillOrConvert(IEnergyContainer container, Supplier<Level> levelSupplier, IContentsListener listener, int x, int y) {
        return new EnergyInventorySlot(container, listener, x, y);
    }

    /** Converts one redstone into energy if the container takes all of it. */
    public void fillContainerOrConvert() {
        if (getStack().getItem() == Items.REDSTONE && container.insert(REDSTONE_ENERGY, Action.SIMULATE, AutomationType.INTERNAL) == 0) {
            container.insert(REDSTONE_ENERGY, Action.EXECUTE, AutomationType.INTERNAL);
            extractItem(1, Action.EXECUTE, AutomationType.INTERNAL);
        }
    }
}
