// Stand-in for Minecraft's BlockState: the one state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public Holder<Block> getBlockHolder() {
        return () -> block;
    }
}
