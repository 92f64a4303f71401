/*
 * Builds a tiered Mekanism machine block whose block type comes from its tier. The tier's registry
 * name gives the lang key, and the tier selects the block entity type. Every tier shares one menu
 * and one attribute set: facing, active state, comparator output, inventory, redstone control,
 * side configuration for items, fluids, chemicals and energy, speed and energy upgrades, and
 * energy use and storage. The type is built in a static helper because the constructor has to pass
 * it to super before it can store the tier.
 */
package com.solnovo.overmek.block;

import com.solnovo.overmek.factory.CombinationFactoryTier;
import com.solnovo.overmek.registry.ModBlockEntities;
import com.solnovo.overmek.registry.ModMenuTypes;

import mekanism.api.Upgrade;
import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.block.attribute.AttributeSideConfig;
import mekanism.common.block.attribute.AttributeStateFacing;
import mekanism.common.block.attribute.AttributeUpgradeSupport;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.Machine;
import mekanism.common.lib.transmitter.TransmissionType;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class CombinationFactoryBlock extends BlockTile<CombinationFactoryBlockEntity, Machine<CombinationFactoryBlockEntity>> {

    /**
     * Base usage and capacity are constants, so every tier reports the same base energy figures to
     * its energy attribute.
     */
    private static final long BASE_ENERGY_USAGE = 200L;
    private static final long BASE_ENERGY_STORAGE = 2_000_000L;

    private final CombinationFactoryTier tier;

    public CombinationFactoryBlock(CombinationFactoryTier tier, BlockBehaviour.Properties properties) {
        // type(tier) is static because nothing on this instance can be used before super returns.
        super(type(tier), properties);
        this.tier = tier;
    }

    public CombinationFactoryTier tier() {
        return tier;
    }

    private static Machine<CombinationFactoryBlockEntity> type(CombinationFactoryTier tier) {
        // The translation key is the tier's registry name prefixed with "block.overmek.", so each
        // tier gets its own display name.
        ILangEntry langEntry = () -> "block.overmek." + tier.registryName();
        // The block entity type and menu are supplied as lambdas, so the per-tier lookup and the
        // menu field are read only when the supplier is called, not while the block is being
        // constructed.
        return Machine.MachineBuilder.createMachine(() -> ModBlockEntities.tileType(tier), langEntry)
            .withGui(() -> ModMenuTypes.COMBINATION_FACTORY)
            .with(new Attribute[]{
                new AttributeStateFacing(),
                Attributes.ACTIVE,
                Attributes.COMPARATOR,
                Attributes.INVENTORY,
                Attributes.REDSTONE,
                AttributeSideConfig.create(
                    TransmissionType.ITEM,
                    TransmissionType.FLUID,
                    TransmissionType.CHEMICAL,
                    TransmissionType.ENERGY
                ),
                AttributeUpgradeSupport.create(Upgrade.SPEED, Upgrade.ENERGY),
                new AttributeEnergy(() -> BASE_ENERGY_USAGE, () -> BASE_ENERGY_STORAGE)
            })
            .build();
    }
}
