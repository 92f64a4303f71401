/*
 * Registers a metal combination factory block and a matching block item for each tier, both named
 * by the tier's registryName, through deferred block and item registers under overmek.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.block.CombinationFactoryBlock;
import com.solnovo.overmek.factory.CombinationFactoryTier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "overmek");
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "overmek");

    /**
     * Each field calls registerFactory during class initialization, so all four tiers are queued
     * as soon as this class loads.
     */
    public static final DeferredHolder<Block, CombinationFactoryBlock> COMBINATION_FACTORY = registerFactory(CombinationFactoryTier.BASE);

    public static final DeferredHolder<Block, CombinationFactoryBlock> BASIC_COMBINATION_FACTORY =
            registerFactory(CombinationFactoryTier.BASIC);

    public static final DeferredHolder<Block, CombinationFactoryBlock> ELITE_COMBINATION_FACTORY =
            registerFactory(CombinationFactoryTier.ELITE);

    public static final DeferredHolder<Block, CombinationFactoryBlock> ULTIMATE_COMBINATION_FACTORY =
            registerFactory(CombinationFactoryTier.ULTIMATE);

    private ModBlocks() {
    }

    private static DeferredHolder<Block, CombinationFactoryBlock> registerFactory(CombinationFactoryTier tier) {
        // A fresh Properties is built for each tier and captured by that tier's supplier: hardness
        // 3.5, blast resistance 8.0, and drops only with the correct tool.
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.5F, 8.0F)
                .requiresCorrectToolForDrops()
                .sound(SoundType.METAL);

        DeferredHolder<Block, CombinationFactoryBlock> block =
                BLOCKS.register(tier.registryName(), () -> new CombinationFactoryBlock(tier, properties));
        // block.get() runs inside the item supplier, so it is resolved when items are registered,
        // after blocks exist, rather than while this class initializes.
        BLOCK_ITEMS.register(tier.registryName(), () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
