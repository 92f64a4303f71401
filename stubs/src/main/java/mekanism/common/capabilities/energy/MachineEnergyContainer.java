// Stand-in for Mekanism's MachineEnergyContainer: a machine's energy store, sized by its block's AttributeEnergy.
package mekanism.common.capabilities.energy;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.energy.IEnergyContainer;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.tile.base.TileEntityMekanism;

public class MachineEnergyContainer<TILE extends TileEntityMekanism> implements IEnergyContainer {
    private final long maxEnergy;
    private final long energyPerTick;
    private final IContentsListener listener;
    private long energy;

    protected MachineEnergyContainer(long maxEnergy, long energyPerTick, IContentsListener listener) {
        this.maxEnergy = maxEnergy;
        this.energyPerTick = energyPerTick;
        this.listener = listener;
    }

    /** Anyone may insert; only the machine itself may extract. */
    public static <TILE extends TileEntityMekanism> MachineEnergyContainer<TILE> input(TILE tile, IContentsListener listener) {
        AttributeEnergy attribute = Attribute.get(tile.getBlockState().getBlock(), AttributeEnergy.class);
        if (attribute == null) {
            throw new IllegalArgumentException("Block of " + tile + " has no AttributeEnergy");
        }
        return new MachineEnergyContainer<>(attribute.getStorage(), attribute.getUsage(), listener);
    }

    @Override
    public long getEnergy() {
        return energy;
    }

    @Override
    public void setEnergy(long energy) {
        long clamped = Math.max(0, Math.min(energy, maxEnergy));
        if (clamped != this.energy) {
            this.energy = clamped;
            onContentsChanged();
        }
    }

    @Override
    public long getMaxEnergy() {
        return maxEnergy;
    }

    /**
     * Usage and capacity stay as the block set them in this stub, while Mekanism's container
     * recomputes both from installed energy upgrades.
     */
    public long getEnergyPerTick() {
        return energyPerTick;
    }

    @Override
    public long insert(long amount, Action action, AutomationType automationType) {
        long toAdd = Math.min(amount, maxEnergy - energy);
        if (toAdd <= 0) {
            return amount;
        }
        if (action.execute()) {
            energy += toAdd;
            onContentsChanged();
        }
        return amount - toAdd;
    }

    @Override
    public long extract(long amount, Action action, AutomationType automationType) {
        if (automationType != AutomationType.INTERNAL) {
            return 0;
        }
        long taken = Math.min(amount, energy);
        if (taken <= 0) {
            return 0;
        }
        if (action.execute()) {
            energy -= taken;
            onContentsChanged();
        }
        return taken;
    }

    private void onContentsChanged() {
        if (listener != null) {
            listener.onContentsChanged();
        }
    }
}
