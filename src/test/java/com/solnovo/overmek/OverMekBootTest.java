/*
 * Boots the mod through TestHost with an empty datapack folder. For every CombinationFactoryTier
 * it checks that a block, a block item and a block entity type share the id
 * overmek:<registryName>, and that placing the block yields a tile of that type with as many
 * component slots as the tier declares. It then checks that the combination_factory menu and the
 * circuit_board attachment type are registered.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solnovo.overmek.block.CombinationFactoryBlock;
import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.factory.CombinationFactoryTier;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OverMekBootTest {

    @Test
    void bootRegistersTheFactoriesTheirTilesTheMenuAndTheAttachment(@TempDir Path pack) throws Exception {
        TestHost.start(pack);
        for (CombinationFactoryTier tier : CombinationFactoryTier.values()) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("overmek", tier.registryName());
            CombinationFactoryBlock block = assertInstanceOf(CombinationFactoryBlock.class, BuiltInRegistries.BLOCK.get(id));
            assertEquals(tier, block.tier());
            // The item under the same id must be a BlockItem that places this very block.
            assertEquals(block, assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id)).getBlock());
            // Each tier gets its own Level, so placing at BlockPos.ZERO never lands on an earlier
            // tier's block.
            Level level = new Level(false);
            CombinationFactoryBlockEntity tile = TestHost.place(level, BlockPos.ZERO, block);
            assertEquals(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id), tile.getType());
            assertEquals(tier.componentSlots(), tile.componentSlots().size());
        }
        assertTrue(BuiltInRegistries.MENU.containsKey(ResourceLocation.fromNamespaceAndPath("overmek", "combination_factory")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(ResourceLocation.fromNamespaceAndPath("overmek", "circuit_board")));
    }
}
