// Stand-in for Mekanism's TileEntityTypeDeferredRegister: block entity types named after their blocks, with tickers.
package mekanism.common.registration.impl;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TileEntityTypeDeferredRegister {
    private final DeferredRegister<BlockEntityType<?>> register;

    public TileEntityTypeDeferredRegister(String modid) {
        register = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, modid);
    }

    public <BE extends BlockEntity> Builder<BE> mekBuilder(DeferredHolder<Block, ?> block, BlockEntityType.BlockEntitySupplier<BE> factory) {
        return new Builder<>(block, factory);
    }

    public void register(IEventBus bus) {
        register.register(bus);
    }

    public class Builder<BE extends BlockEntity> {
        private final DeferredHolder<Block, ?> block;
        private final BlockEntityType.BlockEntitySupplier<BE> factory;
        private BlockEntityTicker<BE> clientTicker;
        private BlockEntityTicker<BE> serverTicker;

        private Builder(DeferredHolder<Block, ?> block, BlockEntityType.BlockEntitySupplier<BE> factory) {
            this.block = block;
            this.factory = factory;
        }

        public Builder<BE> clientTicker(BlockEntityTicker<BE> ticker) {
            this.clientTicker = ticker;
            return this;
        }

        public Builder<BE> serverTicker(BlockEntityTicker<BE> ticker) {
            this.serverTicker = ticker;
            return this;
        }

        public TileEntityTypeRegistryObject<BE> build() {
            // The block gives only the registry name here. It is not recorded as the block this
            // type belongs to, unlike Mekanism's builder, which ties the type to that block.
            DeferredHolder<BlockEntityType<?>, BlockEntityType<BE>> type = register.register(block.getId().getPath(),
                    () -> new BlockEntityType<>(factory, serverTicker, clientTicker));
            return new TileEntityTypeRegistryObject<>(type);
        }
    }
}
