/*
 * Registers one Mekanism block entity type for each of the four combination factory tiers. Each
 * type is bound to its block from ModBlocks and built with CombinationFactoryBlockEntity::new, and
 * tileType maps a tier back to its registered type.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.factory.CombinationFactoryTier;

import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModBlockEntities {

    /**
     * As with NeoForge deferred registers, entries are only created once this register has been
     * attached to the mod event bus.
     */
    public static final TileEntityTypeDeferredRegister BLOCK_ENTITIES =
            new TileEntityTypeDeferredRegister("overmek");

    /**
     * These fields read ModBlocks holders during static initialization, so the block registrations
     * in ModBlocks run first.
     */
    public static final TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> COMBINATION_FACTORY =
            register(ModBlocks.COMBINATION_FACTORY);

    public static final TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> BASIC_COMBINATION_FACTORY =
            register(ModBlocks.BASIC_COMBINATION_FACTORY);

    public static final TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> ELITE_COMBINATION_FACTORY =
            register(ModBlocks.ELITE_COMBINATION_FACTORY);

    public static final TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> ULTIMATE_COMBINATION_FACTORY =
            register(ModBlocks.ULTIMATE_COMBINATION_FACTORY);

    private ModBlockEntities() {
    }

    private static TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> register(
            DeferredHolder<Block, ?> block) {
        // Every factory tier runs Mekanism's shared client and server tick logic.
        return BLOCK_ENTITIES.mekBuilder(block, CombinationFactoryBlockEntity::new)
                .clientTicker(TileEntityMekanism::tickClient)
                .serverTicker(TileEntityMekanism::tickServer)
                .build();
    }

    /**
     * The switch expression has no default, so adding a tier to CombinationFactoryTier without a
     * matching case here fails to compile. For example, ELITE returns ELITE_COMBINATION_FACTORY.
     */
    public static TileEntityTypeRegistryObject<CombinationFactoryBlockEntity> tileType(CombinationFactoryTier tier) {
        return switch (tier) {
            case BASE -> COMBINATION_FACTORY;
            case BASIC -> BASIC_COMBINATION_FACTORY;
            case ELITE -> ELITE_COMBINATION_FACTORY;
            case ULTIMATE -> ULTIMATE_COMBINATION_FACTORY;
        };
    }
}
