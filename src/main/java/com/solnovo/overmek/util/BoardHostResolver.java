package com.solnovo.overmek.util;

import com.solnovo.overmek.capability.ICircuitBoardHolder;
import com.solnovo.overmek.registry.ModAttachmentTypes;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the circuit-board holder of a block entity, for the capability and the tier-upgrade mixin
 * alike.
 */
public final class BoardHostResolver {

    private BoardHostResolver() {
    }

    /**
     * A Mekanism block entity's circuit-board attachment; null for any other block entity.
     */
    @Nullable
    public static ICircuitBoardHolder resolveHolder(BlockEntity blockEntity) {
        return blockEntity instanceof TileEntityMekanism tile ? tile.getData(ModAttachmentTypes.CIRCUIT_BOARD.get()) : null;
    }
}
