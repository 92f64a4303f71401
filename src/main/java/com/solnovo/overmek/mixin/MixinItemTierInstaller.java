/*
 * Keeps a machine's circuit board through a Mekanism tier installer use. A head hook on useOn
 * saves the board, warmup progress and generator fuel remainder into a per-thread slot. A return
 * hook reads and clears that slot, then writes the values into whatever block entity sits at the
 * saved position. The two hooks share only that slot, so restore depends on capture having run
 * earlier in the same call on the same thread.
 */
package com.solnovo.overmek.mixin;

import com.solnovo.overmek.capability.ICircuitBoardHolder;
import com.solnovo.overmek.util.BoardHostResolver;
import com.solnovo.overmek.util.CapturedTierUpgradeBoard;
import com.solnovo.overmek.util.OverMekLog;

import mekanism.common.block.BlockBounding;
import mekanism.common.item.ItemTierInstaller;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemTierInstaller.class, remap = false)
public abstract class MixinItemTierInstaller {

    // Board state captured before the tier installer replaces the block entity, restored afterwards.
    @Unique
    private static final ThreadLocal<CapturedTierUpgradeBoard> overmek$captured = new ThreadLocal<>();

    @Inject(method = "useOn", at = @At("HEAD"))
    private void overmek$captureBoard(UseOnContext ctx, CallbackInfoReturnable<InteractionResult> cir) {
        // Cleared first so that a snapshot left by an earlier call that never reached the return
        // hook cannot be restored onto this click's position.
        overmek$captured.remove();
        Level level = ctx.getLevel();
        // Only the server side captures; on the client the slot stays empty, so the return hook
        // returns straight away there.
        if (level == null || level.isClientSide()) {
            return;
        }
        // A click on a bounding block is redirected to its main block, and that position is both
        // checked here and stored for the restore step.
        BlockPos pos = overmek$resolveMainPos(level, ctx.getClickedPos());
        BlockEntity be = level.getBlockEntity(pos);
        if (!(be instanceof TileEntityMekanism)) {
            return;
        }
        ICircuitBoardHolder holder = BoardHostResolver.resolveHolder(be);
        // Machines without a board leave the slot empty, so the upgrade goes ahead with nothing to
        // carry over.
        if (holder == null || !holder.hasCircuitBoard()) {
            return;
        }
        overmek$captured.set(new CapturedTierUpgradeBoard(
                pos,
                holder.getCircuitBoard(),
                holder.getWarmupProgress(),
                holder.getGeneratorFuelRemainder()));
    }

    @Inject(method = "useOn", at = @At("RETURN"))
    private void overmek$restoreBoard(UseOnContext ctx, CallbackInfoReturnable<InteractionResult> cir) {
        // Read then clear, so the slot is empty after every call whether or not the restore goes
        // ahead.
        CapturedTierUpgradeBoard captured = overmek$captured.get();
        overmek$captured.remove();
        if (captured == null) {
            return;
        }
        var result = cir.getReturnValue();
        // Any other result, such as PASS or FAIL, is treated as no upgrade having happened, and
        // the snapshot is discarded unused.
        if (result != InteractionResult.SUCCESS && result != InteractionResult.CONSUME) {
            return;
        }
        Level level = ctx.getLevel();
        if (level == null || level.isClientSide()) {
            return;
        }
        // Uses the stored main position, not the clicked one, because capture may have redirected
        // away from a bounding block.
        BlockEntity be = level.getBlockEntity(captured.pos());
        if (!(be instanceof TileEntityMekanism)) {
            OverMekLog.debug("OverMek tier-upgrade restore: no TileEntityMekanism at {} (got {})",
                    captured.pos(), be == null ? "null" : be.getClass().getName());
            return;
        }
        ICircuitBoardHolder holder = BoardHostResolver.resolveHolder(be);
        if (holder == null) {
            return;
        }
        // The new block entity receives exactly the board, warmup and fuel remainder values read
        // during capture.
        holder.setCircuitBoard(captured.board());
        holder.setWarmupProgress(captured.warmup());
        holder.setGeneratorFuelRemainder(captured.fuelRemainder());
        OverMekLog.debug("OverMek transferred circuit board across tier upgrade at {}", captured.pos());
    }

    @Unique
    private static BlockPos overmek$resolveMainPos(Level level, BlockPos pos) {
        // Any Throwable from the lookup falls back to the clicked position; a null result or one
        // equal to pos means the block is not a bounding block.
        try {
            BlockPos main = BlockBounding.getMainBlockPos(level, pos);
            if (main == null || main.equals(pos)) {
                return pos;
            }
            return main;
        } catch (Throwable e) {
            return pos;
        }
    }
}
