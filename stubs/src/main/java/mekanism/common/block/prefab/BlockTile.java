// Stand-in for Mekanism's BlockTile: a block of a Mekanism block type, making that type's block entity.
package mekanism.common.block.prefab;

import mekanism.common.content.blocktype.Machine;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Attributes such as AttributeStateFacing add no block-state properties here, as they do in
 * Mekanism.
 */
public class BlockTile<TILE extends TileEntityMekanism, TYPE extends Machine<TILE>> extends Block {
    private final TYPE type;

    public BlockTile(TYPE type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.getTileType().get().create(pos, state);
    }
}
