/*
 * Tests the combination factory block entity on a placed basic-tier factory. It covers running a
 * recipe for its effective tick count while taking inputs and energy, filling fluid tanks from
 * buckets, and refusing recipes above the tier or without output room. It also covers losing
 * progress when energy runs short, upgrade effects, recipe choice and ranking, saving progress,
 * slot rules and side configuration. Each test loads its recipes by starting the host with JSON
 * strings built by TestHost.recipe, then ticks the level and reads slots, tanks, energy and
 * progress.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.registry.ModBlocks;

import java.nio.file.Path;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.MekanismAPI;
import mekanism.api.RelativeSide;
import mekanism.api.Upgrade;
import mekanism.api.chemical.ChemicalStack;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombinationFactoryBlockEntityTest {

    /**
     * Needs a crusher, takes 2 iron and 100 oxygen, and gives 3 redstone and 50 sulfur trioxide.
     * The last three arguments become min_tier 0, ticks 10 and energy_per_tick 50, and the tests
     * below edit the text 'min_tier': 0 and 'ticks': 10 directly.
     */
    private static final String MAIN = TestHost.recipe("overmek:main", "mekanism:crusher",
            "'item_inputs': [{'id': 'minecraft:iron_ingot', 'count': 2}], 'chemical_inputs': [{'id': 'mekanism:oxygen', 'amount': 100}], "
                    + "'item_output': {'id': 'minecraft:redstone', 'count': 3}, 'chemical_output': {'id': 'mekanism:sulfur_trioxide', 'amount': 50}",
            0, 10, 50);

    @TempDir
    Path pack;

    /** A basic factory (speed 2.0) holding a crusher, 5 iron, 300 oxygen and 1,000,000 energy. */
    private static CombinationFactoryBlockEntity loadedFactory() {
        CombinationFactoryBlockEntity tile = TestHost.place(new Level(false), BlockPos.ZERO, ModBlocks.BASIC_COMBINATION_FACTORY.get());
        // The crusher in the first component slot is the machine every recipe here needs.
        tile.componentSlots().get(0).insertItem(new ItemStack(TestHost.item("mekanism:crusher")), Action.EXECUTE, AutomationType.EXTERNAL);
        // Five iron is enough for two runs at 2 each.
        tile.rawInputItemSlots().get(0).insertItem(new ItemStack(Items.IRON_INGOT, 5), Action.EXECUTE, AutomationType.EXTERNAL);
        tile.inputChemicalTank(0).insert(new ChemicalStack(chemical("mekanism:oxygen"), 300), Action.EXECUTE, AutomationType.EXTERNAL);
        tile.energyContainer().setEnergy(1_000_000);
        return tile;
    }

    private static mekanism.api.chemical.Chemical chemical(String id) {
        return MekanismAPI.CHEMICAL_REGISTRY.get(ResourceLocation.parse(id));
    }

    private static void tick(CombinationFactoryBlockEntity tile, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each level tick advances the factory once, so progress counts ticks.
            tile.getLevel().tick();
        }
    }

    @Test
    void aRecipeRunsAfterItsEffectiveTicksUsingInputsAndEnergy() throws Exception {
        TestHost.start(pack, MAIN);
        CombinationFactoryBlockEntity tile = loadedFactory();
        // At the basic speed of 2.0, the 10-tick recipe takes 10 / 2.0 = 5 ticks, so after 4
        // nothing is out yet and progress reads 4.
        tick(tile, 4);
        assertTrue(tile.outputItemSlot().getStack().isEmpty());
        assertEquals(4, tile.progress());
        tick(tile, 1);
        // The fifth tick completes the run.
        assertEquals(3, tile.outputItemSlot().getStack().getCount());
        assertEquals(Items.REDSTONE, tile.outputItemSlot().getStack().getItem());
        assertEquals(50, tile.outputChemicalTank().getStack().getAmount());
        assertEquals(chemical("mekanism:sulfur_trioxide"), tile.outputChemicalTank().getStack().getChemical());
        // Iron drops from 5 to 3, oxygen from 300 to 200, and energy by 5 ticks × 50 = 250.
        assertEquals(3, tile.rawInputItemSlots().get(0).getStack().getCount());
        assertEquals(200, tile.inputChemicalTank(0).getStack().getAmount());
        assertEquals(1_000_000 - 5 * 50, tile.energyContainer().getEnergy());
        // Progress restarts at 0 once a run completes.
        assertEquals(0, tile.progress());
    }

    @Test
    void aWaterBucketInAFluidFillSlotFillsItsTankForTheSameTick() throws Exception {
        // Takes 1000 water and gives 1 coal, needs a crusher, with min tier 0, 1 tick and 1 energy
        // per tick.
        TestHost.start(pack, TestHost.recipe("overmek:wet", "mekanism:crusher",
                "'fluid_inputs': [{'id': 'minecraft:water', 'amount': 1000}], 'item_output': {'id': 'minecraft:coal', 'count': 1}", 0, 1, 1));
        CombinationFactoryBlockEntity tile = loadedFactory();
        tile.rawFluidInputSlots().get(0).setStack(new ItemStack(Items.WATER_BUCKET));
        // In one tick, the bucket empties into tank 0 and the one-tick recipe uses all 1000 water,
        // leaving an empty bucket and an empty tank.
        tick(tile, 1);
        assertEquals(Items.BUCKET, tile.rawFluidInputSlots().get(0).getStack().getItem());
        assertEquals(Items.COAL, tile.outputItemSlot().getStack().getItem());
        assertTrue(tile.inputFluidTank(0).getFluid().isEmpty());
        tile.rawFluidInputSlots().get(1).setStack(new ItemStack(Items.WATER_BUCKET));
        // Without the crusher no recipe can run, so the second bucket's water stays in tank 1.
        tile.componentSlots().get(0).setStack(ItemStack.EMPTY);
        tick(tile, 1);
        assertEquals(Fluids.WATER, tile.inputFluidTank(1).getFluid().getFluid());
        assertEquals(1000, tile.inputFluidTank(1).getFluid().getAmount());
    }

    @Test
    void aRecipeAboveTheTierOrWithoutOutputRoomNeverRuns() throws Exception {
        // min_tier 2 is above the basic tier, so ten ticks bring no progress and no output.
        TestHost.start(pack, MAIN.replace("'min_tier': 0", "'min_tier': 2"));
        CombinationFactoryBlockEntity tile = loadedFactory();
        tick(tile, 10);
        assertEquals(0, tile.progress());
        assertTrue(tile.outputItemSlot().getStack().isEmpty());

        TestHost.start(pack, MAIN);
        tile = loadedFactory();
        // A full stack of 64 coal leaves no room for redstone, so no run starts, and the iron and
        // energy are left untouched.
        tile.outputItemSlot().setStack(new ItemStack(Items.COAL, 64));
        tick(tile, 10);
        assertEquals(0, tile.progress());
        assertEquals(5, tile.rawInputItemSlots().get(0).getStack().getCount());
        assertEquals(1_000_000, tile.energyContainer().getEnergy());
    }

    @Test
    void tooLittleEnergyForATickResetsProgress() throws Exception {
        TestHost.start(pack, MAIN);
        CombinationFactoryBlockEntity tile = loadedFactory();
        // 120 energy pays for two ticks at 50. The third tick finds only 20, so progress drops to
        // 0 and the 20 stays in the container.
        tile.energyContainer().setEnergy(120);
        tick(tile, 2);
        assertEquals(2, tile.progress());
        tick(tile, 1);
        assertEquals(0, tile.progress());
        assertEquals(20, tile.energyContainer().getEnergy());
    }

    @Test
    void speedAndEnergyUpgradesChangeTicksAndEnergyPerTick() throws Exception {
        TestHost.start(pack, MAIN.replace("'ticks': 10", "'ticks': 100"));
        CombinationFactoryBlockEntity tile = loadedFactory();
        tile.getComponent().addUpgrades(Upgrade.SPEED, 4);
        tile.getComponent().addUpgrades(Upgrade.ENERGY, 2);
        // One tick is enough for the upgraded tick count to be set and one tick's energy to be
        // taken.
        tick(tile, 1);
        // 100 / (2.0 × 2.0) ticks at 50 × 2.0 × 0.9 energy each.
        assertEquals(25, tile.maxProgress());
        assertEquals(1_000_000 - 90, tile.energyContainer().getEnergy());
    }

    @Test
    void theFirstRunnableRecipeInIdOrderWins() throws Exception {
        // The two recipes differ only in output. a_first comes before b_second in id order even
        // though it is passed second, so its coal is what appears.
        TestHost.start(pack, MAIN.replace("overmek:main", "overmek:b_second"),
                MAIN.replace("overmek:main", "overmek:a_first").replace("minecraft:redstone", "minecraft:coal"));
        CombinationFactoryBlockEntity tile = loadedFactory();
        // Five ticks at speed 2.0 finish exactly one run of the 10-tick recipe.
        tick(tile, 5);
        assertEquals(Items.COAL, tile.outputItemSlot().getStack().getItem());
    }

    @Test
    void bestMatchingRecipeRanksMatchesThenSatisfactionThenSize() throws Exception {
        // pair needs a crusher and a combiner; trio needs those two plus an osmium compressor.
        // Both have empty bodies.
        String pair = TestHost.recipe("overmek:pair", "mekanism:crusher,mekanism:combiner", "", 0, 1, 1);
        String trio = TestHost.recipe("overmek:trio", "mekanism:crusher,mekanism:combiner,mekanism:osmium_compressor", "", 0, 1, 1);
        TestHost.start(pack, pair, trio);
        CombinationFactoryBlockEntity tile = TestHost.place(new Level(false), BlockPos.ZERO, ModBlocks.BASIC_COMBINATION_FACTORY.get());
        // With no components inserted, no recipe matches.
        assertNull(tile.bestMatchingRecipe());
        tile.componentSlots().get(0).setStack(new ItemStack(TestHost.item("mekanism:crusher")));
        // With only a crusher, each recipe matches one machine and neither has all its machines;
        // trio, the larger, wins.
        assertEquals("overmek:trio", tile.bestMatchingRecipe().id().toString());
        tile.componentSlots().get(1).setStack(new ItemStack(TestHost.item("mekanism:combiner")));
        // Now both match two machines and only pair has all it needs, so pair wins.
        assertEquals("overmek:pair", tile.bestMatchingRecipe().id().toString());
        tile.componentSlots().get(2).setStack(new ItemStack(TestHost.item("mekanism:osmium_compressor")));
        // trio now matches three machines to pair's two.
        assertEquals("overmek:trio", tile.bestMatchingRecipe().id().toString());
    }

    @Test
    void progressAndProcessTicksSurviveASaveAndLoad() throws Exception {
        TestHost.start(pack, MAIN);
        CombinationFactoryBlockEntity tile = loadedFactory();
        tick(tile, 3);
        // Saved after 3 of the 5 effective ticks; the loaded copy keeps progress 3 and maxProgress
        // 5.
        CompoundTag tag = tile.saveWithoutMetadata(null);
        CombinationFactoryBlockEntity loaded = TestHost.place(new Level(false), BlockPos.ZERO, ModBlocks.BASIC_COMBINATION_FACTORY.get());
        loaded.loadWithComponents(tag, null);
        assertEquals(3, loaded.progress());
        assertEquals(5, loaded.maxProgress());
    }

    @Test
    void slotsTakeOnlyMachineComponentsAndActiveRawItems() throws Exception {
        TestHost.start(pack, MAIN);
        CombinationFactoryBlockEntity tile = TestHost.place(new Level(false), BlockPos.ZERO, ModBlocks.BASIC_COMBINATION_FACTORY.get());
        ItemStack coal = new ItemStack(Items.COAL);
        // Coal is not a machine component, so the whole stack is returned; the chemical washer is
        // accepted and nothing comes back.
        assertEquals(coal, tile.componentSlots().get(0).insertItem(coal, Action.EXECUTE, AutomationType.EXTERNAL));
        assertTrue(tile.componentSlots().get(0).insertItem(new ItemStack(TestHost.item("mekanism:chemical_washer")), Action.EXECUTE, AutomationType.EXTERNAL).isEmpty());
        // The recipes name one item input, so only the first raw item slot is active.
        assertTrue(tile.rawInputItemSlots().get(0).insertItem(coal, Action.EXECUTE, AutomationType.EXTERNAL).isEmpty());
        // The second raw slot is inactive, so it hands the coal back.
        assertEquals(coal, tile.rawInputItemSlots().get(1).insertItem(coal, Action.EXECUTE, AutomationType.EXTERNAL));
        // The active counts follow the loaded recipe: one item input, no fluid input, and one
        // chemical input (oxygen).
        assertEquals(1, tile.activeItemInputSlotCount());
        assertEquals(0, tile.activeFluidInputTankCount());
        assertEquals(1, tile.activeChemicalInputTankCount());
    }

    @Test
    void sideConfigTakesFluidEverywhereAndOutputsChemicalsAtTheFront() throws Exception {
        TestHost.start(pack);
        CombinationFactoryBlockEntity tile = TestHost.place(new Level(false), BlockPos.ZERO, ModBlocks.COMBINATION_FACTORY.get());
        ConfigInfo fluid = tile.getConfig().getConfig(TransmissionType.FLUID);
        ConfigInfo chemical = tile.getConfig().getConfig(TransmissionType.CHEMICAL);
        // Fluid is taken on every side and never ejected; chemical sides are inputs except the
        // front, which is an output.
        assertFalse(fluid.canEject());
        for (RelativeSide side : RelativeSide.values()) {
            assertEquals(DataType.INPUT, fluid.getDataType(side));
            assertEquals(side == RelativeSide.FRONT ? DataType.OUTPUT : DataType.INPUT, chemical.getDataType(side));
        }
        // The ejector pushes chemicals only from the output tank, not from the input tanks.
        assertTrue(tile.getEjector().canEject(TransmissionType.CHEMICAL, tile.outputChemicalTank()));
        assertFalse(tile.getEjector().canEject(TransmissionType.CHEMICAL, tile.inputChemicalTank(0)));
    }
}
