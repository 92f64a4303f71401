/*
 * Exposes the owning Mekanism tile entity for multiblock board data, which may be null.
 */
package com.solnovo.overmek.util;

import mekanism.common.tile.base.TileEntityMekanism;

import org.jetbrains.annotations.Nullable;

public interface ICircuitBoardMultiblockData {

    @Nullable
    TileEntityMekanism overmek$getOwnerTile();
}
