// Stand-in for Mekanism's MekanismTileEntityTypes: registers a plain block, block item and tile type for each machine the mod names.
package mekanism.common.registries;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.Upgrade;
import mekanism.common.block.BlockBounding;
import mekanism.common.block.attribute.AttributeUpgradeSupport;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.Machine;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.TileEntityBoundingBlock;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class MekanismTileEntityTypes {
    /**
     * The bounding block gets a plain BlockEntityType here, where Mekanism holds it in a
     * TileEntityTypeRegistryObject like the other types.
     */
    public static final BlockEntityType<TileEntityBoundingBlock> BOUNDING_BLOCK = registerBounding();

    /**
     * Every machine here, including multiblock casings, ports, cells and providers, gets the same
     * plain TileEntityMekanism and BlockTile. Mekanism registers a dedicated tile class for each.
     */
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ANTIPROTONIC_NUCLEOSYNTHESIZER = machine("antiprotonic_nucleosynthesizer");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_CRYSTALLIZER = machine("chemical_crystallizer");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_DISSOLUTION_CHAMBER = machine("chemical_dissolution_chamber");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_INFUSER = machine("chemical_infuser");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_INJECTION_CHAMBER = machine("chemical_injection_chamber");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_OXIDIZER = machine("chemical_oxidizer");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CHEMICAL_WASHER = machine("chemical_washer");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> COMBINER = machine("combiner");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CRUSHER = machine("crusher");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ELECTROLYTIC_SEPARATOR = machine("electrolytic_separator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ENERGIZED_SMELTER = machine("energized_smelter");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ENRICHMENT_CHAMBER = machine("enrichment_chamber");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ISOTOPIC_CENTRIFUGE = machine("isotopic_centrifuge");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> METALLURGIC_INFUSER = machine("metallurgic_infuser");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> NUTRITIONAL_LIQUIFIER = machine("nutritional_liquifier");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> OSMIUM_COMPRESSOR = machine("osmium_compressor");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PAINTING_MACHINE = machine("painting_machine");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PIGMENT_EXTRACTOR = machine("pigment_extractor");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PIGMENT_MIXER = machine("pigment_mixer");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PRECISION_SAWMILL = machine("precision_sawmill");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PRESSURIZED_REACTION_CHAMBER = machine("pressurized_reaction_chamber");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> PURIFICATION_CHAMBER = machine("purification_chamber");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ROTARY_CONDENSENTRATOR = machine("rotary_condensentrator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SOLAR_NEUTRON_ACTIVATOR = machine("solar_neutron_activator");

    public static final TileEntityTypeRegistryObject<TileEntityMekanism> BASIC_INDUCTION_CELL = machine("basic_induction_cell");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ADVANCED_INDUCTION_CELL = machine("advanced_induction_cell");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ELITE_INDUCTION_CELL = machine("elite_induction_cell");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ULTIMATE_INDUCTION_CELL = machine("ultimate_induction_cell");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> BASIC_INDUCTION_PROVIDER = machine("basic_induction_provider");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ADVANCED_INDUCTION_PROVIDER = machine("advanced_induction_provider");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ELITE_INDUCTION_PROVIDER = machine("elite_induction_provider");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ULTIMATE_INDUCTION_PROVIDER = machine("ultimate_induction_provider");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> INDUCTION_CASING = machine("induction_casing");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> INDUCTION_PORT = machine("induction_port");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SPS_CASING = machine("sps_casing");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SPS_PORT = machine("sps_port");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SUPERCHARGED_COIL = machine("supercharged_coil");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> THERMAL_EVAPORATION_BLOCK = machine("thermal_evaporation_block");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> THERMAL_EVAPORATION_CONTROLLER = machine("thermal_evaporation_controller");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> THERMAL_EVAPORATION_VALVE = machine("thermal_evaporation_valve");

    /** Every factory type in each of its four tiers, e.g. mekanism:basic_smelting_factory. */
    private static final TileEntityTypeRegistryObject<?>[] FACTORY_TILES = registerFactories();

    private MekanismTileEntityTypes() {
    }

    public static TileEntityTypeRegistryObject<?>[] getFactoryTiles() {
        return FACTORY_TILES.clone();
    }

    private static TileEntityTypeRegistryObject<TileEntityMekanism> machine(String name) {
        return register(ResourceLocation.fromNamespaceAndPath("mekanism", name));
    }

    /** A plain machine block with speed and energy upgrade support, its block item and its tile type. */
    public static TileEntityTypeRegistryObject<TileEntityMekanism> register(ResourceLocation id) {
        DeferredHolder<BlockEntityType<?>, BlockEntityType<TileEntityMekanism>> holder = new DeferredHolder<>(id);
        TileEntityTypeRegistryObject<TileEntityMekanism> tileType = new TileEntityTypeRegistryObject<>(holder);
        // Every block gets speed and energy upgrade support, whatever Mekanism gives the real
        // block; in Mekanism, induction cells and providers take no upgrades at all.
        Machine<TileEntityMekanism> machine = Machine.MachineBuilder.createMachine(() -> tileType, () -> "block." + id.getNamespace() + "." + id.getPath())
                .with(AttributeUpgradeSupport.create(Upgrade.SPEED, Upgrade.ENERGY))
                .build();
        // Block, block item and tile type are all written straight into the built-in registries
        // when this class initialises. Mekanism registers blocks and items in their own classes
        // through deferred registers.
        BlockTile<TileEntityMekanism, Machine<TileEntityMekanism>> block = BuiltInRegistries.BLOCK.register(id, new BlockTile<>(machine, BlockBehaviour.Properties.of()));
        BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
        holder.bind(BuiltInRegistries.BLOCK_ENTITY_TYPE.register(id, new BlockEntityType<>(
                (pos, state) -> new TileEntityMekanism(state.getBlockHolder(), pos, state), TileEntityMekanism::tickServer, TileEntityMekanism::tickClient)));
        return tileType;
    }

    private static TileEntityTypeRegistryObject<?>[] registerFactories() {
        List<TileEntityTypeRegistryObject<?>> factories = new ArrayList<>();
        for (String tier : new String[]{"basic", "advanced", "elite", "ultimate"}) {
            for (String type : new String[]{"smelting", "enriching", "crushing", "compressing", "combining", "purifying", "injecting", "infusing", "sawing"}) {
                factories.add(machine(tier + "_" + type + "_factory"));
            }
        }
        return factories.toArray(TileEntityTypeRegistryObject<?>[]::new);
    }

    private static BlockEntityType<TileEntityBoundingBlock> registerBounding() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("mekanism", "bounding_block");
        BuiltInRegistries.BLOCK.register(id, new BlockBounding(BlockBehaviour.Properties.of()));
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.register(id, new BlockEntityType<>(TileEntityBoundingBlock::new, null, null));
    }
}
