// Stand-in for Mekanism's TileEntityMekanism: a machine's block entity built from its getInitial* hooks, with upgrades and components.
package mekanism.common.tile.base;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.IContentsListener;
import mekanism.api.inventory.IInventorySlot;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeUpgradeSupport;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.capabilities.holder.fluid.IFluidTankHolder;
import mekanism.common.capabilities.holder.slot.IInventorySlotHolder;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tile.component.ITileComponent;
import mekanism.common.tile.component.TileComponentUpgrade;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityMekanism extends BlockEntity {
    private final List<ITileComponent> components = new ArrayList<>();
    private final IInventorySlotHolder inventory;
    private final TileComponentUpgrade upgradeComponent;
    private boolean active;

    /** Tanks and energy are made before the inventory, whose fill slots are built on them. */
    public TileEntityMekanism(Holder<Block> block, BlockPos pos, BlockState state) {
        super(((BlockTile<?, ?>) block.value()).getType().getTileType().get(), pos, state);
        IContentsListener listener = this::setChanged;
        // The chemical, fluid and energy holders these hooks return are dropped, so only the
        // inventory is kept. Mekanism's tile stores each holder to expose those contents.
        getInitialChemicalTanks(listener);
        getInitialFluidTanks(listener);
        getInitialEnergyContainers(listener);
        inventory = getInitialInventory(listener);
        AttributeUpgradeSupport upgrades = Attribute.get(block.value(), AttributeUpgradeSupport.class);
        upgradeComponent = upgrades == null ? null : new TileComponentUpgrade(upgrades.supportedUpgrades());
    }

    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        if (tile.onUpdateServer()) {
            tile.setChanged();
        }
    }

    /** Returns whether the tile needs saving. */
    protected boolean onUpdateServer() {
        return false;
    }

    protected IInventorySlotHolder getInitialInventory(IContentsListener listener) {
        return null;
    }

    protected IFluidTankHolder getInitialFluidTanks(IContentsListener listener) {
        return null;
    }

    protected IChemicalTankHolder getInitialChemicalTanks(IContentsListener listener) {
        return null;
    }

    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        return null;
    }

    public List<IInventorySlot> getInventorySlots() {
        return inventory == null ? List.of() : inventory.getInventorySlots();
    }

    public void addComponent(ITileComponent component) {
        components.add(component);
    }

    /** Null for a machine without upgrade support. */
    public TileComponentUpgrade getComponent() {
        return upgradeComponent;
    }

    /** The host has no redstone, so nothing stops a machine. */
    public boolean canFunction() {
        return true;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * No trackers are added, so no tile data reaches an open menu, unlike Mekanism, which tracks
     * its components and settings here.
     */
    public void addContainerTrackers(MekanismContainer container) {
    }
}
