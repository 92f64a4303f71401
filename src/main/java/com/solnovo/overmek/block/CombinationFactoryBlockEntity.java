/*
 * Runs a Mekanism machine that combines other machines, placed as items in component slots, into
 * recipes that consume item, fluid and chemical inputs and produce an item output, a chemical
 * output or both. The tier sets the number of columns. Each column gets a component slot, a raw
 * item slot, a fluid tank with its fill slot and a chemical tank with its fill slot, and all
 * columns share an output item slot, an output chemical tank and an energy container. Each server
 * tick first moves contents from item slots into the tanks and the energy container. It then picks
 * the first runnable recipe whose machines, inputs and output room all check out, pays energy and
 * advances progress. Once progress reaches the upgrade-scaled duration, it consumes the inputs and
 * inserts the outputs.
 */
package com.solnovo.overmek.block;

import com.solnovo.overmek.factory.CombinationFactoryTier;
import com.solnovo.overmek.factory.CombinationRecipeDefinition;
import com.solnovo.overmek.factory.CombinationRecipes;
import com.solnovo.overmek.menu.CombinationFactoryContainer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.MekanismAPI;
import mekanism.api.RelativeSide;
import mekanism.api.Upgrade;
import mekanism.api.chemical.BasicChemicalTank;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.capabilities.holder.chemical.ChemicalTankHelper;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.capabilities.holder.energy.EnergyContainerHelper;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.capabilities.holder.fluid.FluidTankHelper;
import mekanism.common.capabilities.holder.fluid.IFluidTankHolder;
import mekanism.common.capabilities.holder.slot.IInventorySlotHolder;
import mekanism.common.capabilities.holder.slot.InventorySlotHelper;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.inventory.container.slot.ContainerSlotType;
import mekanism.common.inventory.container.slot.SlotOverlay;
import mekanism.common.inventory.container.sync.SyncableInt;
import mekanism.common.inventory.slot.BasicInventorySlot;
import mekanism.common.inventory.slot.EnergyInventorySlot;
import mekanism.common.inventory.slot.FluidInventorySlot;
import mekanism.common.inventory.slot.InputInventorySlot;
import mekanism.common.inventory.slot.OutputInventorySlot;
import mekanism.common.inventory.slot.chemical.ChemicalInventorySlot;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.tile.component.config.slot.ChemicalSlotInfo;
import mekanism.common.tile.component.config.slot.FluidSlotInfo;
import mekanism.common.tile.interfaces.ISideConfiguration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class CombinationFactoryBlockEntity extends TileEntityMekanism implements ISideConfiguration {
    /**
     * Canonical machine ids. normalizeMachineId folds factory variants onto these, and
     * componentInputMask tests them by exact equality before it falls back to path keywords.
     */
    private static final ResourceLocation MACHINE_PRC = ResourceLocation.fromNamespaceAndPath("mekanism", "pressurized_reaction_chamber");
    private static final ResourceLocation MACHINE_CHEMICAL_OXIDIZER = ResourceLocation.fromNamespaceAndPath("mekanism", "chemical_oxidizer");
    private static final ResourceLocation MACHINE_CHEMICAL_INFUSER = ResourceLocation.fromNamespaceAndPath("mekanism", "chemical_infuser");
    /**
     * Capacity of each per-column input fluid tank.
     */
    private static final int FLUID_CAPACITY = 16_000;
    /**
     * Capacity of each per-column input chemical tank and of the single output chemical tank.
     */
    private static final long CHEMICAL_CAPACITY = 16_000L;
    /**
     * Bit flags that componentInputMask combines. A pressurized reaction chamber yields all three:
     * 1 | 2 | 4 = 7.
     */
    private static final int INPUT_ITEM_MASK = 1;
    private static final int INPUT_FLUID_MASK = 1 << 1;
    private static final int INPUT_CHEMICAL_MASK = 1 << 2;

    private TileComponentConfig configComponent;
    private TileComponentEjector ejectorComponent;

    /**
     * Per-column lists filled by the getInitial* hooks and frozen with List.copyOf. Index i in
     * each list belongs to the same column, because every hook loops over the same tier column
     * count.
     */
    private List<BasicInventorySlot> componentSlots;
    private List<InputInventorySlot> rawInputItemSlots;
    private List<FluidInventorySlot> rawFluidInputSlots;
    private List<ChemicalInventorySlot> rawChemicalInputSlots;
    private List<IExtendedFluidTank> inputFluidTanks;
    private List<IChemicalTank> inputChemicalTanks;
    /**
     * Shared outputs and power. There is one of each regardless of tier.
     */
    private OutputInventorySlot outputItemSlot;
    private IChemicalTank outputChemicalTank;
    private MachineEnergyContainer<CombinationFactoryBlockEntity> energyContainer;
    private EnergyInventorySlot energySlot;
    private ChemicalInventorySlot chemicalOutputSlot;

    /**
     * Powered ticks counted in the current cycle. It returns to zero when the cycle completes,
     * when no recipe is found, when the machine cannot function, or when energy falls short.
     */
    private int progress;
    /**
     * Starts at 1 and is recomputed by effectiveTicks on every powered tick. Loading also keeps it
     * at least 1.
     */
    private int processTicks = 1;

    /**
     * The body reads the slot, tank and energy fields, so it depends on the getInitial* hooks
     * having assigned them during the super call. Raw item slots become the item inputs, the
     * single output slot becomes the item output, and the energy slot is registered alongside
     * them. Energy is then wired as an input.
     */
    public CombinationFactoryBlockEntity(BlockPos pos, BlockState state) {
        super(state.getBlockHolder(), pos, state);
        this.configComponent = new TileComponentConfig(this, EnumSet.of(TransmissionType.ITEM, TransmissionType.FLUID, TransmissionType.CHEMICAL, TransmissionType.ENERGY));
        this.configComponent.setupItemIOConfig(new ArrayList<>(this.rawInputItemSlots), List.of(this.outputItemSlot), this.energySlot, true);
        setupFluidConfig();
        setupChemicalConfig();
        this.configComponent.setupInputConfig(TransmissionType.ENERGY, this.energyContainer);
        addComponent(this.configComponent);
        // The ejector handles only items and chemicals. The predicate limits chemical ejection to
        // the output tank, so the input tanks are skipped even on sides configured for output.
        this.ejectorComponent = new TileComponentEjector(this).setOutputData(
                this.configComponent,
                TransmissionType.ITEM,
                TransmissionType.CHEMICAL
        ).setCanTankEject(tank -> tank == this.outputChemicalTank);
        addComponent(this.ejectorComponent);
    }

    /**
     * Registers all input fluid tanks as one input group and sets every side to input. Ejection is
     * turned off because there is no fluid output. If the component has no fluid config, nothing
     * is set up.
     */
    private void setupFluidConfig() {
        ConfigInfo fluidConfig = this.configComponent.getConfig(TransmissionType.FLUID);
        if (fluidConfig != null) {
            fluidConfig.addSlotInfo(DataType.INPUT, new FluidSlotInfo(true, false, this.inputFluidTanks));
            for (RelativeSide side : RelativeSide.values()) {
                fluidConfig.setDataType(DataType.INPUT, side);
            }
            fluidConfig.setCanEject(false);
        }
    }

    /**
     * The front side carries only the output tank. The other five sides accept input into any
     * input tank. An INPUT_OUTPUT group holding all tanks is registered, but no side is assigned
     * to it here.
     */
    private void setupChemicalConfig() {
        ConfigInfo chemicalConfig = this.configComponent.getConfig(TransmissionType.CHEMICAL);
        if (chemicalConfig != null) {
            chemicalConfig.addSlotInfo(DataType.INPUT, new ChemicalSlotInfo(true, false, this.inputChemicalTanks));
            chemicalConfig.addSlotInfo(DataType.OUTPUT, new ChemicalSlotInfo(false, true, List.of(this.outputChemicalTank)));
            // A new ArrayList is needed because inputChemicalTanks comes from List.copyOf and
            // cannot be appended to.
            List<IChemicalTank> inputOutputTanks = new ArrayList<>(this.inputChemicalTanks);
            inputOutputTanks.add(this.outputChemicalTank);
            chemicalConfig.addSlotInfo(DataType.INPUT_OUTPUT, new ChemicalSlotInfo(true, true, inputOutputTanks));
            chemicalConfig.setDataType(DataType.OUTPUT, RelativeSide.FRONT);
            for (RelativeSide side : RelativeSide.values()) {
                if (side != RelativeSide.FRONT) {
                    chemicalConfig.setDataType(DataType.INPUT, side);
                }
            }
        }
    }

    @Override
    protected IInventorySlotHolder getInitialInventory(IContentsListener listener) {
        // The order of addSlot calls fixes the slot indices: component slots, raw item slots,
        // fluid fill slots, chemical fill slots, output item, chemical drain, then energy.
        // Reordering these calls shifts every index.
        InventorySlotHelper helper = InventorySlotHelper.forSideWithConfig(this);
        int columns = tier().componentSlots();
        List<BasicInventorySlot> components = new ArrayList<>(columns);
        for (int slot = 0; slot < columns; slot++) {
            int x = columnX(slot, columns);
            // Each component slot holds a single item and accepts only stacks that
            // isMachineComponent approves.
            BasicInventorySlot component = BasicInventorySlot.at(this::isMachineComponent, listener, x, CombinationFactoryContainer.COMPONENT_Y, 1);
            component.setSlotType(ContainerSlotType.INPUT);
            component.setSlotOverlay(SlotOverlay.MODULE);
            components.add(helper.addSlot(component));
        }
        List<InputInventorySlot> rawItems = new ArrayList<>(columns);
        for (int slot = 0; slot < columns; slot++) {
            // This is an effectively final copy of the loop index, needed for capture by the
            // lambdas below.
            int rawSlot = slot;
            // Both predicates ignore the stack and depend only on the column index. A column at or
            // beyond activeItemInputSlotCount refuses items.
            InputInventorySlot itemInput = InputInventorySlot.at(
                    stack -> rawItemInputSlotActive(rawSlot),
                    stack -> rawItemInputSlotActive(rawSlot),
                    listener,
                    CombinationFactoryContainer.RAW_INPUT_X + slot * CombinationFactoryContainer.RAW_INPUT_SPACING,
                    CombinationFactoryContainer.RAW_ITEM_INPUT_Y);
            itemInput.setSlotType(ContainerSlotType.INPUT);
            itemInput.setSlotOverlay(SlotOverlay.INPUT);
            rawItems.add(helper.addSlot(itemInput));
        }
        List<FluidInventorySlot> rawFluids = new ArrayList<>(columns);
        // One fill slot is created per existing fluid tank. If the fluid tanks do not exist yet,
        // the list stays empty, and both rawFluidInputSlots and the tick loop accept an empty
        // list.
        if (this.inputFluidTanks != null) {
            for (int slot = 0; slot < this.inputFluidTanks.size(); slot++) {
                FluidInventorySlot fluidInput = FluidInventorySlot.fill(this.inputFluidTanks.get(slot), listener, 114 + slot * CombinationFactoryContainer.RAW_INPUT_SPACING, CombinationFactoryContainer.RAW_FLUID_SLOT_Y);
                fluidInput.setSlotType(ContainerSlotType.INPUT);
                fluidInput.setSlotOverlay(SlotOverlay.INPUT);
                rawFluids.add(helper.addSlot(fluidInput));
            }
        }
        List<ChemicalInventorySlot> rawChemicals = new ArrayList<>(columns);
        if (this.inputChemicalTanks != null) {
            for (int slot = 0; slot < this.inputChemicalTanks.size(); slot++) {
                // fillOrConvert lets a chemical item either fill the column's tank or be converted
                // into chemical. The level supplier is passed because the level is not known when
                // the slot is built.
                ChemicalInventorySlot chemicalInput = ChemicalInventorySlot.fillOrConvert(this.inputChemicalTanks.get(slot), this::getLevel, listener, 196 + slot * CombinationFactoryContainer.RAW_CHEMICAL_SPACING, CombinationFactoryContainer.RAW_CHEMICAL_SLOT_Y);
                chemicalInput.setSlotType(ContainerSlotType.INPUT);
                chemicalInput.setSlotOverlay(SlotOverlay.INPUT);
                rawChemicals.add(helper.addSlot(chemicalInput));
            }
        }
        this.outputItemSlot = helper.addSlot(OutputInventorySlot.at(listener, CombinationFactoryContainer.OUTPUT_ITEM_X, CombinationFactoryContainer.OUTPUT_SLOT_Y));
        this.outputItemSlot.setSlotType(ContainerSlotType.OUTPUT);
        this.outputItemSlot.setSlotOverlay(SlotOverlay.OUTPUT);
        // This slot drains the output chemical tank into an item placed in it, which happens once
        // per tick in onUpdateServer.
        this.chemicalOutputSlot = helper.addSlot(ChemicalInventorySlot.drain(this.outputChemicalTank, listener, CombinationFactoryContainer.OUTPUT_CHEMICAL_X, 154));
        this.chemicalOutputSlot.setSlotType(ContainerSlotType.OUTPUT);
        this.chemicalOutputSlot.setSlotOverlay(SlotOverlay.OUTPUT);
        this.energySlot = helper.addSlot(EnergyInventorySlot.fillOrConvert(this.energyContainer, this::getLevel, listener, CombinationFactoryContainer.ENERGY_X, CombinationFactoryContainer.ENERGY_SLOT_Y));
        this.energySlot.setSlotType(ContainerSlotType.POWER);
        this.energySlot.setSlotOverlay(SlotOverlay.POWER);
        // The lists are frozen only after every slot is added, so the predicates built above see
        // the final lists when they run later.
        this.componentSlots = List.copyOf(components);
        this.rawInputItemSlots = List.copyOf(rawItems);
        this.rawFluidInputSlots = List.copyOf(rawFluids);
        this.rawChemicalInputSlots = List.copyOf(rawChemicals);
        return helper.build();
    }

    @Override
    protected IFluidTankHolder getInitialFluidTanks(IContentsListener listener) {
        // Builds one input tank per column, each holding FLUID_CAPACITY of any fluid.
        FluidTankHelper helper = FluidTankHelper.forSideWithConfig(this);
        int columns = tier().componentSlots();
        List<IExtendedFluidTank> tanks = new ArrayList<>(columns);
        for (int slot = 0; slot < columns; slot++) {
            tanks.add(helper.addTank(BasicFluidTank.input(FLUID_CAPACITY, stack -> true, listener)));
        }
        this.inputFluidTanks = List.copyOf(tanks);
        return helper.build();
    }

    @Override
    public IChemicalTankHolder getInitialChemicalTanks(IContentsListener listener) {
        // Input tanks are added first and the output tank last, so in the holder the output tank
        // follows all input tanks.
        ChemicalTankHelper helper = ChemicalTankHelper.forSideWithConfig(this);
        int columns = tier().componentSlots();
        List<IChemicalTank> tanks = new ArrayList<>(columns);
        for (int slot = 0; slot < columns; slot++) {
            tanks.add(helper.addTank(BasicChemicalTank.input(CHEMICAL_CAPACITY, BasicChemicalTank.alwaysTrue, listener)));
        }
        this.inputChemicalTanks = List.copyOf(tanks);
        this.outputChemicalTank = helper.addTank(BasicChemicalTank.output(CHEMICAL_CAPACITY, listener));
        return helper.build();
    }

    @Override
    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        // The single energy container is sized and rated by MachineEnergyContainer.input for this
        // machine.
        EnergyContainerHelper helper = EnergyContainerHelper.forSideWithConfig(this);
        this.energyContainer = helper.addContainer(MachineEnergyContainer.input(this, listener));
        return helper.build();
    }

    @Override
    protected boolean onUpdateServer() {
        // The item-to-container transfers run before the recipe search, so items inserted this
        // tick already count toward inputs and energy.
        boolean needsSave = super.onUpdateServer();
        this.energySlot.fillContainerOrConvert();
        this.chemicalOutputSlot.drainTank();
        for (FluidInventorySlot slot : rawFluidInputSlots()) {
            slot.fillTank();
        }
        if (this.rawChemicalInputSlots != null) {
            for (ChemicalInventorySlot slot : this.rawChemicalInputSlots) {
                slot.fillTankOrConvert();
            }
        }
        CombinationRecipeDefinition recipe = findRecipe();
        // With no recipe, or when the machine cannot function, progress is dropped. A save is
        // requested only if progress actually changed.
        if (!canFunction() || recipe == null) {
            if (this.progress != 0) {
                this.progress = 0;
                needsSave = true;
            }
            setActive(false);
            return needsSave;
        }

        // A tick without enough stored energy resets progress rather than pausing it, so an
        // underpowered run starts its cycle over.
        long energyPerTick = effectiveEnergyPerTick(recipe);
        if (this.energyContainer.getEnergy() < energyPerTick) {
            this.progress = 0;
            setActive(false);
            return true;
        }
        // Energy is paid before progress advances, so each counted tick has been paid for.
        this.energyContainer.extract(energyPerTick, Action.EXECUTE, AutomationType.INTERNAL);
        // The duration is recomputed every tick, so adding or removing speed upgrades changes the
        // length of a run already in progress.
        this.processTicks = effectiveTicks(recipe);
        this.progress++;
        setActive(true);
        // For example, with processTicks = 67 the recipe completes on the 67th consecutive powered
        // tick. consumeInputs checks inputs and output room again. If that check fails, the cycle
        // ends with no output and its energy stays spent.
        if (this.progress >= this.processTicks) {
            this.progress = 0;
            if (consumeInputs(recipe)) {
                produceOutputs(recipe);
            }
        }
        return true;
    }

    /**
     * Falls back to BASE when the block state is not a CombinationFactoryBlock.
     */
    public CombinationFactoryTier tier() {
        if (getBlockState().getBlock() instanceof CombinationFactoryBlock block) {
            return block.tier();
        }
        return CombinationFactoryTier.BASE;
    }

    public List<BasicInventorySlot> componentSlots() {
        return this.componentSlots;
    }

    public List<InputInventorySlot> rawInputItemSlots() {
        return this.rawInputItemSlots;
    }

    /**
     * Returns an empty list when the field has not been assigned, so callers can iterate without a
     * null check.
     */
    public List<FluidInventorySlot> rawFluidInputSlots() {
        return this.rawFluidInputSlots == null ? List.of() : this.rawFluidInputSlots;
    }

    public List<ChemicalInventorySlot> rawChemicalInputSlots() {
        return this.rawChemicalInputSlots == null ? List.of() : this.rawChemicalInputSlots;
    }

    public List<IExtendedFluidTank> inputFluidTanks() {
        return this.inputFluidTanks;
    }

    /**
     * The index is passed straight to List.get, so an index outside the column count throws
     * IndexOutOfBoundsException.
     */
    public IExtendedFluidTank inputFluidTank(int input) {
        return this.inputFluidTanks.get(input);
    }

    public List<IChemicalTank> inputChemicalTanks() {
        return this.inputChemicalTanks;
    }

    public IChemicalTank inputChemicalTank(int input) {
        return this.inputChemicalTanks.get(input);
    }

    public OutputInventorySlot outputItemSlot() {
        return this.outputItemSlot;
    }

    public IChemicalTank outputChemicalTank() {
        return this.outputChemicalTank;
    }

    public IEnergyContainer energyContainer() {
        return this.energyContainer;
    }

    public int progress() {
        return this.progress;
    }

    /**
     * Keeps the result at least 1, which makes it usable as a divisor even before the first tick.
     */
    public int maxProgress() {
        return Math.max(1, this.processTicks);
    }

    /**
     * Exact ids are checked before the path keywords. For example, mekanism:chemical_oxidizer
     * yields item-only (1) even though its path contains "chemical". A path containing "washer"
     * yields fluid and chemical (2 | 4 = 6). Any id matching no rule is treated as item-only. An
     * empty or out-of-range slot yields 0.
     */
    public int componentInputMask(int componentSlot) {
        ResourceLocation id = componentMachineId(componentSlot);
        if (id == null) {
            return 0;
        }
        int mask = 0;
        if (id.equals(MACHINE_PRC)) {
            mask |= INPUT_ITEM_MASK | INPUT_FLUID_MASK | INPUT_CHEMICAL_MASK;
        } else if (id.equals(MACHINE_CHEMICAL_OXIDIZER)) {
            mask |= INPUT_ITEM_MASK;
        } else if (id.equals(MACHINE_CHEMICAL_INFUSER)) {
            mask |= INPUT_CHEMICAL_MASK;
        } else if (id.getPath().contains("washer")) {
            mask |= INPUT_FLUID_MASK | INPUT_CHEMICAL_MASK;
        } else if (id.getPath().contains("chemical") || id.getPath().contains("infuser")) {
            mask |= INPUT_CHEMICAL_MASK;
        } else {
            mask |= INPUT_ITEM_MASK;
        }
        return mask;
    }

    public boolean componentHasItemInput(int componentSlot) {
        return (componentInputMask(componentSlot) & INPUT_ITEM_MASK) != 0;
    }

    /**
     * Negative indices are rejected explicitly. The upper bound comes from the recipes runnable at
     * this tier.
     */
    public boolean rawItemInputSlotActive(int rawSlot) {
        return rawSlot >= 0 && rawSlot < activeItemInputSlotCount();
    }

    /**
     * For example, if the runnable recipes have 1 and 3 item inputs and there are 2 columns, the
     * result is min(3, 2) = 2. With no runnable recipes it is 0, and every raw item slot refuses
     * input.
     */
    public int activeItemInputSlotCount() {
        return Math.min(maxRecipeInputCount(InputKind.ITEM), this.rawInputItemSlots.size());
    }

    public boolean rawFluidInputTankActive(int rawTank) {
        return rawTank >= 0 && rawTank < activeFluidInputTankCount();
    }

    public int activeFluidInputTankCount() {
        return Math.min(maxRecipeInputCount(InputKind.FLUID), this.inputFluidTanks.size());
    }

    public boolean rawChemicalInputTankActive(int rawTank) {
        return rawTank >= 0 && rawTank < activeChemicalInputTankCount();
    }

    public int activeChemicalInputTankCount() {
        return Math.min(maxRecipeInputCount(InputKind.CHEMICAL), this.inputChemicalTanks.size());
    }

    private enum InputKind {
        ITEM,
        FLUID,
        CHEMICAL
    }

    /**
     * Takes the largest input list size of the given kind among recipes runnable by this tier. It
     * is 0 when there are no such recipes or none use that kind.
     */
    private int maxRecipeInputCount(InputKind kind) {
        int max = 0;
        for (CombinationRecipeDefinition recipe : CombinationRecipes.runnableBy(tier())) {
            int size = switch (kind) {
                case ITEM -> recipe.itemInputs().size();
                case FLUID -> recipe.fluidInputs().size();
                case CHEMICAL -> recipe.chemicalInputs().size();
            };
            max = Math.max(max, size);
        }
        return max;
    }

    public boolean componentHasFluidInput(int componentSlot) {
        return (componentInputMask(componentSlot) & INPUT_FLUID_MASK) != 0;
    }

    public boolean componentHasChemicalInput(int componentSlot) {
        return (componentInputMask(componentSlot) & INPUT_CHEMICAL_MASK) != 0;
    }

    /**
     * Returns null when slots are not built yet, when the index is out of range, or when the slot
     * is empty. Otherwise it returns the item's registry id, passed through normalizeMachineId so
     * factory variants map to their base machine.
     */
    @Nullable
    public ResourceLocation componentMachineId(int componentSlot) {
        if (this.componentSlots == null) {
            return null;
        }
        if (componentSlot < 0 || componentSlot >= this.componentSlots.size()) {
            return null;
        }
        ItemStack stack = this.componentSlots.get(componentSlot).getStack();
        return stack.isEmpty() ? null : normalizeMachineId(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public boolean hasMachineComponents() {
        if (this.componentSlots == null) {
            return false;
        }
        for (BasicInventorySlot slot : this.componentSlots) {
            if (!slot.getStack().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public TileComponentConfig getConfig() {
        return this.configComponent;
    }

    public TileComponentEjector getEjector() {
        return this.ejectorComponent;
    }

    @Override
    public void addContainerTrackers(MekanismContainer container) {
        super.addContainerTrackers(container);
        // Syncs progress and duration to the open container so the client can show the cycle's
        // state.
        container.track(SyncableInt.create(() -> this.progress, value -> this.progress = value));
        container.track(SyncableInt.create(() -> this.processTicks, value -> this.processTicks = value));
    }

    /**
     * The tier multiplier and the speed upgrade bonus (25% each) are multiplied together. For
     * example, 200 ticks at tier 2.0 with 2 upgrades gives 200 / (2.0 × 1.5) = 66.67, which rounds
     * to 67. The result is never below 1.
     */
    private int effectiveTicks(CombinationRecipeDefinition recipe) {
        double speedMultiplier = tier().speedMultiplier() * (1.0D + speedUpgrades() * 0.25D);
        return Math.max(1, (int) Math.round(recipe.ticks() / speedMultiplier));
    }

    /**
     * Speed upgrades raise the per-tick cost by 25% each, and energy upgrades cut it by 5% each,
     * with a floor of 40%. For example, 100 per tick with 2 speed and 4 energy upgrades gives 100
     * × 1.5 × 0.8 = 120. The floor is reached at 12 energy upgrades. The result is at least 1.
     */
    private long effectiveEnergyPerTick(CombinationRecipeDefinition recipe) {
        double speedMultiplier = 1.0D + speedUpgrades() * 0.25D;
        double energyEfficiency = Math.max(0.4D, 1.0D - energyUpgrades() * 0.05D);
        return Math.max(1L, Math.round(recipe.energyPerTick() * speedMultiplier * energyEfficiency));
    }

    private int speedUpgrades() {
        // Counts 0 when the upgrade component is absent.
        return getComponent() == null ? 0 : getComponent().getUpgrades(Upgrade.SPEED);
    }

    private int energyUpgrades() {
        return getComponent() == null ? 0 : getComponent().getUpgrades(Upgrade.ENERGY);
    }

    @Nullable
    private CombinationRecipeDefinition findRecipe() {
        List<ResourceLocation> present = presentMachineIds();
        for (CombinationRecipeDefinition recipe : CombinationRecipes.runnableBy(tier())) {
            if (recipe.machinesSatisfiedBy(present) && inputsAvailable(recipe) && outputHasRoom(recipe)) {
                return recipe;
            }
        }
        return null;
    }

    @Nullable
    public CombinationRecipeDefinition bestMatchingRecipe() {
        List<ResourceLocation> present = presentMachineIds();
        if (present.isEmpty()) {
            return null;
        }
        CombinationRecipeDefinition best = null;
        int bestScore = 0;
        boolean bestSatisfied = false;
        for (CombinationRecipeDefinition recipe : CombinationRecipes.runnableBy(tier())) {
            int score = matchedMachineCount(recipe, present);
            if (score <= 0) {
                continue;
            }
            boolean satisfied = recipe.machinesSatisfiedBy(present);
            // Candidates are ranked in this order: a higher match count wins; on a tie, a recipe
            // whose machine needs are fully met wins; on a further tie, the recipe requiring more
            // machines wins. For example, with A and B present, a recipe needing [A, B, C] (score
            // 2) beats one needing [A] (score 1, satisfied).
            if (best == null || score > bestScore || (score == bestScore && satisfied && !bestSatisfied) || (score == bestScore && satisfied == bestSatisfied && recipe.requiredMachines().size() > best.requiredMachines().size())) {
                best = recipe;
                bestScore = score;
                bestSatisfied = satisfied;
            }
        }
        return best;
    }

    private List<ResourceLocation> presentMachineIds() {
        // Ids are normalized and duplicates are kept, so two identical machines count twice when
        // matched against recipe requirements.
        List<ResourceLocation> ids = new ArrayList<>();
        if (this.componentSlots == null) {
            return ids;
        }
        for (BasicInventorySlot slot : this.componentSlots) {
            ItemStack stack = slot.getStack();
            if (!stack.isEmpty()) {
                ids.add(normalizeMachineId(BuiltInRegistries.ITEM.getKey(stack.getItem())));
            }
        }
        return ids;
    }

    private int fallbackInputCount(int mask, int max) {
        if (this.componentSlots == null) {
            return 0;
        }
        int count = 0;
        for (int slot = 0; slot < this.componentSlots.size(); slot++) {
            if ((componentInputMask(slot) & mask) != 0) {
                count++;
            }
        }
        return Math.min(count, max);
    }

    /**
     * Each present machine can be matched only once. For example, with present [A, A, B] and
     * required [A, A, A, C], the pool gives A a count of 2, so the result is 2.
     */
    private static int matchedMachineCount(CombinationRecipeDefinition recipe, List<ResourceLocation> present) {
        Map<ResourceLocation, Integer> pool = new HashMap<>();
        for (ResourceLocation id : present) {
            pool.merge(id, 1, Integer::sum);
        }
        int matches = 0;
        for (ResourceLocation needed : recipe.requiredMachines()) {
            int remaining = pool.getOrDefault(needed, 0);
            if (remaining > 0) {
                matches++;
                pool.put(needed, remaining - 1);
            }
        }
        return matches;
    }

    /**
     * Each input is compared with the total across all slots or tanks of its kind, so one recipe
     * input may be spread over several columns, including inactive ones.
     */
    private boolean inputsAvailable(CombinationRecipeDefinition recipe) {
        for (CombinationRecipeDefinition.ItemAmount item : recipe.itemInputs()) {
            if (countItem(item.id()) < item.count()) {
                return false;
            }
        }
        for (CombinationRecipeDefinition.FluidAmount fluid : recipe.fluidInputs()) {
            if (countFluid(fluid.id()) < fluid.amount()) {
                return false;
            }
        }
        for (CombinationRecipeDefinition.ChemicalAmount chem : recipe.chemicalInputs()) {
            if (countChemical(chem.id()) < chem.amount()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Simulates inserting each output and requires it to be accepted in full. Any remainder means
     * there is no room.
     */
    private boolean outputHasRoom(CombinationRecipeDefinition recipe) {
        if (recipe.chemicalOutput() != null) {
            Chemical chemical = MekanismAPI.CHEMICAL_REGISTRY.get(recipe.chemicalOutput().id());
            ChemicalStack out = new ChemicalStack(chemical, recipe.chemicalOutput().amount());
            if (!this.outputChemicalTank.insert(out, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
                return false;
            }
        }
        if (recipe.itemOutput() != null) {
            ItemStack out = makeItemStack(recipe.itemOutput());
            return this.outputItemSlot.insertItem(out, Action.SIMULATE, AutomationType.INTERNAL).isEmpty();
        }
        return true;
    }

    /**
     * Checks availability and room again at completion, because contents may have changed during
     * the cycle. When it returns false, nothing is extracted.
     */
    private boolean consumeInputs(CombinationRecipeDefinition recipe) {
        if (!inputsAvailable(recipe) || !outputHasRoom(recipe)) {
            return false;
        }
        for (CombinationRecipeDefinition.ItemAmount item : recipe.itemInputs()) {
            extractItem(item.id(), item.count());
        }
        for (CombinationRecipeDefinition.FluidAmount fluid : recipe.fluidInputs()) {
            extractFluid(fluid.id(), fluid.amount());
        }
        for (CombinationRecipeDefinition.ChemicalAmount chem : recipe.chemicalInputs()) {
            extractChemical(chem.id(), chem.amount());
        }
        return true;
    }

    /**
     * The insert results are not checked because outputHasRoom passed in consumeInputs earlier in
     * the same tick.
     */
    private void produceOutputs(CombinationRecipeDefinition recipe) {
        if (recipe.chemicalOutput() != null) {
            Chemical chemical = MekanismAPI.CHEMICAL_REGISTRY.get(recipe.chemicalOutput().id());
            this.outputChemicalTank.insert(new ChemicalStack(chemical, recipe.chemicalOutput().amount()), Action.EXECUTE, AutomationType.INTERNAL);
        }
        if (recipe.itemOutput() != null) {
            this.outputItemSlot.insertItem(makeItemStack(recipe.itemOutput()), Action.EXECUTE, AutomationType.INTERNAL);
        }
    }

    /**
     * Matches by registry id only, so stacks of the same item with different components all count.
     */
    private int countItem(ResourceLocation id) {
        int total = 0;
        for (InputInventorySlot slot : this.rawInputItemSlots) {
            ItemStack stack = slot.getStack();
            if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(id)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    /**
     * Drains slots in column order until the count is met. For example, needing 5 with 3 in the
     * first slot and 4 in the second takes 3 and then 2.
     */
    private void extractItem(ResourceLocation id, int count) {
        int remaining = count;
        for (InputInventorySlot slot : this.rawInputItemSlots) {
            if (remaining <= 0) {
                return;
            }
            ItemStack stack = slot.getStack();
            if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(id)) {
                remaining -= slot.extractItem(remaining, Action.EXECUTE, AutomationType.INTERNAL).getCount();
            }
        }
    }

    private int countFluid(ResourceLocation id) {
        int total = 0;
        for (IExtendedFluidTank tank : this.inputFluidTanks) {
            FluidStack stored = tank.getFluid();
            if (!stored.isEmpty() && fluidIdMatches(stored, id)) {
                total += stored.getAmount();
            }
        }
        return total;
    }

    /**
     * Drains tanks in column order. Each extraction is capped at what that tank holds, so the
     * remainder carries over to later tanks.
     */
    private void extractFluid(ResourceLocation id, int amount) {
        int remaining = amount;
        for (IExtendedFluidTank tank : this.inputFluidTanks) {
            if (remaining <= 0) {
                return;
            }
            FluidStack stored = tank.getFluid();
            if (!stored.isEmpty() && fluidIdMatches(stored, id)) {
                remaining -= tank.extract(Math.min(remaining, stored.getAmount()), Action.EXECUTE, AutomationType.INTERNAL).getAmount();
            }
        }
    }

    private long countChemical(ResourceLocation id) {
        long total = 0;
        for (IChemicalTank tank : this.inputChemicalTanks) {
            ChemicalStack stored = tank.getStack();
            if (!stored.isEmpty() && chemicalIdMatches(stored, id)) {
                total += stored.getAmount();
            }
        }
        return total;
    }

    /**
     * Uses the same column-order draining as extractFluid, with long amounts.
     */
    private void extractChemical(ResourceLocation id, long amount) {
        long remaining = amount;
        for (IChemicalTank tank : this.inputChemicalTanks) {
            if (remaining <= 0) {
                return;
            }
            ChemicalStack stored = tank.getStack();
            if (!stored.isEmpty() && chemicalIdMatches(stored, id)) {
                remaining -= tank.extract(Math.min(remaining, stored.getAmount()), Action.EXECUTE, AutomationType.INTERNAL).getAmount();
            }
        }
    }

    /**
     * Accepts a stack if any recipe at any tier requires its normalized id, or if it is a block
     * item from the listed namespaces whose block is a BlockTile, or if it is a mekanism id whose
     * path contains one of the machine keywords. Empty stacks are rejected.
     */
    private boolean isMachineComponent(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        ResourceLocation normalizedId = normalizeMachineId(id);
        for (CombinationRecipeDefinition recipe : CombinationRecipes.all()) {
            if (recipe.requiredMachines().contains(normalizedId)) {
                return true;
            }
        }
        if (stack.getItem() instanceof BlockItem blockItem && (id.getNamespace().equals("mekanism") || id.getNamespace().equals("mekmm")) && blockItem.getBlock() instanceof BlockTile<?, ?>) {
            return true;
        }
        if (id.getNamespace().equals("mekanism") && (id.getPath().contains("chemical") || id.getPath().contains("reaction") || id.getPath().contains("infuser") || id.getPath().contains("washer"))) {
            return true;
        }
        return false;
    }

    /**
     * Any path ending in the listed factory suffixes, in any namespace, folds onto the matching
     * base machine id. Any other id is returned unchanged.
     */
    private static ResourceLocation normalizeMachineId(ResourceLocation id) {
        String path = id.getPath();
        if (id.equals(MACHINE_PRC) || path.endsWith("pressurised_reacting_factory") || path.endsWith("pressurized_reacting_factory")) {
            return MACHINE_PRC;
        }
        if (id.equals(MACHINE_CHEMICAL_OXIDIZER) || path.endsWith("oxidizing_factory")) {
            return MACHINE_CHEMICAL_OXIDIZER;
        }
        if (id.equals(MACHINE_CHEMICAL_INFUSER) || path.endsWith("large_chemical_infuser")) {
            return MACHINE_CHEMICAL_INFUSER;
        }
        return id;
    }

    /**
     * Centers the row on COMPONENT_CENTER_X. For example, with 3 columns the slots sit at center −
     * spacing, center and center + spacing. With an even count, the integer division of the
     * half-width rounds the start toward the center.
     */
    private static int columnX(int slot, int columns) {
        int start = CombinationFactoryContainer.COMPONENT_CENTER_X - ((columns - 1) * CombinationFactoryContainer.COMPONENT_SPACING) / 2;
        return start + slot * CombinationFactoryContainer.COMPONENT_SPACING;
    }

    private static ItemStack makeItemStack(CombinationRecipeDefinition.ItemAmount amount) {
        return new ItemStack(BuiltInRegistries.ITEM.get(amount.id()), amount.count());
    }

    private static boolean fluidIdMatches(FluidStack stack, ResourceLocation id) {
        return BuiltInRegistries.FLUID.getKey(stack.getFluid()).equals(id);
    }

    private static boolean chemicalIdMatches(ChemicalStack stack, ResourceLocation id) {
        return MekanismAPI.CHEMICAL_REGISTRY.getKey(stack.getChemical()).equals(id);
    }

    private static boolean is(ResourceLocation id, String namespace, String path) {
        return id.getNamespace().equals(namespace) && id.getPath().equals(path);
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", this.progress);
        tag.putInt("ProcessTicks", this.processTicks);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.progress = tag.getInt("Progress");
        this.processTicks = Math.max(1, tag.getInt("ProcessTicks"));
    }
}
