// Stand-in for Mekanism's BlockBounding: the extra blocks of a multi-block machine.
package mekanism.common.block;

import mekanism.common.tile.TileEntityBoundingBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockBounding extends Block {
    public BlockBounding(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The main block's position, or null when pos holds no bounding block. */
    public static BlockPos getMainBlockPos(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof TileEntityBoundingBlock bounding ? bounding.getMainPos() : null;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TileEntityBoundingBlock(pos, state);
    }
}
