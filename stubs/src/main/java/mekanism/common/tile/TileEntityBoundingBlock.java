// Stand-in for Mekanism's TileEntityBoundingBlock: one block of a multi-block machine, pointing at its main block.
package mekanism.common.tile;

import mekanism.common.registries.MekanismTileEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityBoundingBlock extends BlockEntity {
    private BlockPos mainPos;

    public TileEntityBoundingBlock(BlockPos pos, BlockState state) {
        super(MekanismTileEntityTypes.BOUNDING_BLOCK, pos, state);
    }

    public void setMainLocation(BlockPos mainPos) {
        this.mainPos = mainPos;
    }

    public BlockPos getMainPos() {
        return mainPos;
    }
}
