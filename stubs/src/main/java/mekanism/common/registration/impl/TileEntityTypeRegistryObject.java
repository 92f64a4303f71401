// Stand-in for Mekanism's TileEntityTypeRegistryObject: a registered block entity type.
package mekanism.common.registration.impl;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class TileEntityTypeRegistryObject<BE extends BlockEntity> {
    private final Supplier<BlockEntityType<BE>> holder;

    public TileEntityTypeRegistryObject(Supplier<BlockEntityType<BE>> holder) {
        this.holder = holder;
    }

    public BlockEntityType<BE> get() {
        return holder.get();
    }
}
