// Stand-in for Minecraft's BlockEntityType: makes its block entities and carries their tickers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final BlockEntityTicker<T> serverTicker;
    private final BlockEntityTicker<T> clientTicker;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, BlockEntityTicker<T> serverTicker, BlockEntityTicker<T> clientTicker) {
        this.factory = factory;
        this.serverTicker = serverTicker;
        this.clientTicker = clientTicker;
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    /**
     * Minecraft keeps no tickers on the type; there the block's getTicker supplies them.
     */
    public BlockEntityTicker<T> getTicker(boolean clientSide) {
        return clientSide ? clientTicker : serverTicker;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
