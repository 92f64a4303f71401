// Stand-in for Mekanism's block Attribute: a trait of a Mekanism block type.
package mekanism.common.block.attribute;

import mekanism.common.block.prefab.BlockTile;

import net.minecraft.world.level.block.Block;

public interface Attribute {
    /** The block's attribute of this type, or null. */
    static <T extends Attribute> T get(Block block, Class<T> type) {
        return block instanceof BlockTile<?, ?> tile ? tile.getType().get(type) : null;
    }
}
