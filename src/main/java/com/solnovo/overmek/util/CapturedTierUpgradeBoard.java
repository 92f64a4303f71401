package com.solnovo.overmek.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * Snapshot of a board at a position, with its warmup and fuel remainder, captured for a tier upgrade.
 */
public record CapturedTierUpgradeBoard(BlockPos pos, ItemStack board, int warmup, double fuelRemainder) {
}
