/*
 * Tests the circuit-board attachment on placed machines. It checks that the board is saved and
 * loaded with the block entity, and which blocks expose it through the capability. It checks that
 * a tier installer upgrade carries the board over, even when used on a bounding block. It also
 * checks that nothing is carried over on a client level or after a failed upgrade. Each test
 * starts the host with a fresh temporary pack directory and places machines at the origin.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.solnovo.overmek.capability.ICircuitBoardHolder;
import com.solnovo.overmek.registry.ModBlocks;
import com.solnovo.overmek.registry.OverMekBlockCapabilities;

import host.MixinWeaver;

import java.nio.file.Path;

import mekanism.common.item.ItemTierInstaller;
import mekanism.common.tile.TileEntityBoundingBlock;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class CircuitBoardTest {

    private static final BlockPos POS = BlockPos.ZERO;

    /**
     * One installer serves every use in a test; used twice, it takes a basic smelting factory to
     * advanced and then to elite.
     */
    private final ItemTierInstaller installer = new ItemTierInstaller(new Item.Properties());

    @BeforeEach
    void boot(@TempDir Path pack) throws Exception {
        // Runs before each test, with a new empty temporary directory as the pack.
        TestHost.start(pack);
    }

    private static ICircuitBoardHolder board(Level level, BlockPos pos) {
        // Looks the holder up through the block capability with a null context; the assertions
        // expect null for blocks that carry none.
        return level.getCapability(OverMekBlockCapabilities.CIRCUIT_BOARD, pos, null);
    }

    /** Places the machine holding a redstone board, warmup 7 and fuel remainder 0.25. */
    private static Level withBoard(Level level, String machine) {
        // Placing replaces the block entity at POS, so the three setters below fill a brand-new
        // holder.
        TestHost.place(level, POS, machine);
        board(level, POS).setCircuitBoard(new ItemStack(Items.REDSTONE));
        board(level, POS).setWarmupProgress(7);
        board(level, POS).setGeneratorFuelRemainder(0.25);
        return level;
    }

    private static void assertBoard(ICircuitBoardHolder holder) {
        assertEquals(Items.REDSTONE, holder.getCircuitBoard().getItem());
        assertEquals(7, holder.getWarmupProgress());
        assertEquals(0.25, holder.getGeneratorFuelRemainder());
    }

    @Test
    void listedMachinesHoldABoardThatIsSavedAndLoaded() {
        Level level = withBoard(new Level(false), "mekanismgenerators:heat_generator");
        // Saves the holder's data with the block entity, so it can be loaded into a replacement at
        // the same spot.
        CompoundTag tag = level.getBlockEntity(POS).saveWithoutMetadata(null);
        TileEntityMekanism loaded = TestHost.place(level, POS, "mekanismgenerators:heat_generator");
        // The newly placed block entity starts with an empty holder, so only the load below can
        // bring the board back.
        assertFalse(board(level, POS).hasCircuitBoard());
        loaded.loadWithComponents(tag, null);
        assertBoard(board(level, POS));
        TestHost.place(level, POS, "mekanism:elite_crushing_factory");
        // A Mekanism factory also carries a holder; with nothing set, its warmup reads 0.
        assertEquals(0, board(level, POS).getWarmupProgress());
        TestHost.place(level, POS, ModBlocks.COMBINATION_FACTORY.get());
        // The mod's own factory and Mekanism's bounding block expose no holder.
        assertNull(board(level, POS));
        TestHost.place(level, POS, "mekanism:bounding_block");
        assertNull(board(level, POS));
    }

    @Test
    void aTierUpgradeKeepsTheBoardEvenFromABoundingBlock() {
        Level level = withBoard(new Level(false), "mekanism:basic_smelting_factory");
        // Using the installer on the basic factory upgrades it in place to the advanced tier, and
        // the board, warmup and fuel remainder are still there afterwards.
        assertEquals(InteractionResult.SUCCESS, installer.useOn(new UseOnContext(level, POS)));
        assertEquals("mekanism:advanced_smelting_factory", BuiltInRegistries.BLOCK.getKey(level.getBlockState(POS).getBlock()).toString());
        assertBoard(board(level, POS));

        BlockPos above = new BlockPos(0, 1, 0);
        TileEntityBoundingBlock bounding = TestHost.place(level, above, "mekanism:bounding_block");
        // Points the bounding block at the factory, so the installer used on the block above
        // upgrades the factory at POS.
        bounding.setMainLocation(POS);
        assertEquals(InteractionResult.SUCCESS, installer.useOn(new UseOnContext(level, above)));
        assertEquals("mekanism:elite_smelting_factory", BuiltInRegistries.BLOCK.getKey(level.getBlockState(POS).getBlock()).toString());
        assertBoard(board(level, POS));
    }

    @Test
    void nothingIsRestoredClientSideOrWhenTheUpgradeFails() {
        Level client = withBoard(new Level(true), "mekanism:basic_smelting_factory");
        // On the client level (true), the upgrade leaves the placed factory without its board.
        installer.useOn(new UseOnContext(client, POS));
        assertFalse(board(client, POS).hasCircuitBoard());

        Level level = withBoard(new Level(false), "mekanism:basic_smelting_factory");
        UseOnContext context = new UseOnContext(level, POS);
        // Runs the tier-upgrade mixin's HEAD and RETURN injections by hand around a manual block
        // swap. The RETURN result is FAIL, which acts as a failed upgrade, so the new advanced
        // factory keeps an empty holder.
        MixinWeaver.inject(ItemTierInstaller.class, "useOn", "HEAD", context, new CallbackInfoReturnable<InteractionResult>("useOn", true));
        TestHost.place(level, POS, "mekanism:advanced_smelting_factory");
        MixinWeaver.inject(ItemTierInstaller.class, "useOn", "RETURN", context, new CallbackInfoReturnable<>("useOn", true, InteractionResult.FAIL));
        assertFalse(board(level, POS).hasCircuitBoard());
    }
}
