/*
 * Attaches the circuit board block capability to a fixed set of Mekanism and Mekanism Generators
 * block entity types: processing machines, generators, multiblock parts, and the factory tiles
 * Mekanism reports. registerCapabilities feeds each group through registerAll, which registers one
 * provider per type. Every provider defers to BoardHostResolver, so which blocks actually expose a
 * holder is decided there for each block entity. Types missing from these lists never get the
 * capability, whatever the resolver would answer.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.capability.ICircuitBoardHolder;
import com.solnovo.overmek.util.BoardHostResolver;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.generators.common.registries.GeneratorsTileEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class NeoBoardCapabilityRegistrar {

    /**
     * Single-block processing machines. To give another machine the capability, its type must be
     * added to one of these arrays.
     */
    private static final TileEntityTypeRegistryObject<?>[] PROCESSING_TILE_TYPES = {
        MekanismTileEntityTypes.ANTIPROTONIC_NUCLEOSYNTHESIZER,
        MekanismTileEntityTypes.CHEMICAL_CRYSTALLIZER,
        MekanismTileEntityTypes.CHEMICAL_DISSOLUTION_CHAMBER,
        MekanismTileEntityTypes.CHEMICAL_INFUSER,
        MekanismTileEntityTypes.CHEMICAL_INJECTION_CHAMBER,
        MekanismTileEntityTypes.CHEMICAL_OXIDIZER,
        MekanismTileEntityTypes.CHEMICAL_WASHER,
        MekanismTileEntityTypes.COMBINER,
        MekanismTileEntityTypes.CRUSHER,
        MekanismTileEntityTypes.ELECTROLYTIC_SEPARATOR,
        MekanismTileEntityTypes.ENERGIZED_SMELTER,
        MekanismTileEntityTypes.ENRICHMENT_CHAMBER,
        MekanismTileEntityTypes.ISOTOPIC_CENTRIFUGE,
        MekanismTileEntityTypes.METALLURGIC_INFUSER,
        MekanismTileEntityTypes.NUTRITIONAL_LIQUIFIER,
        MekanismTileEntityTypes.OSMIUM_COMPRESSOR,
        MekanismTileEntityTypes.PAINTING_MACHINE,
        MekanismTileEntityTypes.PIGMENT_EXTRACTOR,
        MekanismTileEntityTypes.PIGMENT_MIXER,
        MekanismTileEntityTypes.PRECISION_SAWMILL,
        MekanismTileEntityTypes.PRESSURIZED_REACTION_CHAMBER,
        MekanismTileEntityTypes.PURIFICATION_CHAMBER,
        MekanismTileEntityTypes.ROTARY_CONDENSENTRATOR,
        MekanismTileEntityTypes.SOLAR_NEUTRON_ACTIVATOR
    };

    /**
     * These come from the Mekanism Generators registries, so that module's classes must be present
     * for this class's static initializer to succeed.
     */
    private static final TileEntityTypeRegistryObject<?>[] GENERATOR_TILE_TYPES = {
        GeneratorsTileEntityTypes.ADVANCED_SOLAR_GENERATOR,
        GeneratorsTileEntityTypes.BIO_GENERATOR,
        GeneratorsTileEntityTypes.GAS_BURNING_GENERATOR,
        GeneratorsTileEntityTypes.HEAT_GENERATOR,
        GeneratorsTileEntityTypes.SOLAR_GENERATOR,
        GeneratorsTileEntityTypes.WIND_GENERATOR
    };

    /**
     * Parts of multiblock structures from both modules. Listing a part type here only registers
     * the provider; the resolver still decides for each block entity whether it returns a holder.
     */
    private static final TileEntityTypeRegistryObject<?>[] MULTIBLOCK_TILE_TYPES = {
        MekanismTileEntityTypes.BASIC_INDUCTION_CELL,
        MekanismTileEntityTypes.ADVANCED_INDUCTION_CELL,
        MekanismTileEntityTypes.ELITE_INDUCTION_CELL,
        MekanismTileEntityTypes.ULTIMATE_INDUCTION_CELL,
        MekanismTileEntityTypes.BASIC_INDUCTION_PROVIDER,
        MekanismTileEntityTypes.ADVANCED_INDUCTION_PROVIDER,
        MekanismTileEntityTypes.ELITE_INDUCTION_PROVIDER,
        MekanismTileEntityTypes.ULTIMATE_INDUCTION_PROVIDER,
        MekanismTileEntityTypes.INDUCTION_CASING,
        MekanismTileEntityTypes.INDUCTION_PORT,
        MekanismTileEntityTypes.SPS_CASING,
        MekanismTileEntityTypes.SPS_PORT,
        MekanismTileEntityTypes.SUPERCHARGED_COIL,
        MekanismTileEntityTypes.THERMAL_EVAPORATION_BLOCK,
        MekanismTileEntityTypes.THERMAL_EVAPORATION_CONTROLLER,
        MekanismTileEntityTypes.THERMAL_EVAPORATION_VALVE,
        GeneratorsTileEntityTypes.CONTROL_ROD_ASSEMBLY,
        GeneratorsTileEntityTypes.ELECTROMAGNETIC_COIL,
        GeneratorsTileEntityTypes.FISSION_FUEL_ASSEMBLY,
        GeneratorsTileEntityTypes.FISSION_REACTOR_CASING,
        GeneratorsTileEntityTypes.FISSION_REACTOR_LOGIC_ADAPTER,
        GeneratorsTileEntityTypes.FISSION_REACTOR_PORT,
        GeneratorsTileEntityTypes.FUSION_REACTOR_CONTROLLER,
        GeneratorsTileEntityTypes.FUSION_REACTOR_FRAME,
        GeneratorsTileEntityTypes.FUSION_REACTOR_LOGIC_ADAPTER,
        GeneratorsTileEntityTypes.FUSION_REACTOR_PORT,
        GeneratorsTileEntityTypes.LASER_FOCUS_MATRIX,
        GeneratorsTileEntityTypes.REACTOR_GLASS,
        GeneratorsTileEntityTypes.ROTATIONAL_COMPLEX,
        GeneratorsTileEntityTypes.SATURATING_CONDENSER,
        GeneratorsTileEntityTypes.TURBINE_CASING,
        GeneratorsTileEntityTypes.TURBINE_ROTOR,
        GeneratorsTileEntityTypes.TURBINE_VALVE,
        GeneratorsTileEntityTypes.TURBINE_VENT
    };

    private NeoBoardCapabilityRegistrar() {
    }

    /**
     * Must be called with the capability registration event. tileType.get() inside register needs
     * the block entity types to be registered already, which they are by the time that event
     * fires.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        registerAll(event, PROCESSING_TILE_TYPES);
        registerAll(event, GENERATOR_TILE_TYPES);
        registerAll(event, MULTIBLOCK_TILE_TYPES);
        // Mekanism supplies its own factory tile array, so every factory tier it returns is
        // covered without listing each one here.
        registerAll(event, MekanismTileEntityTypes.getFactoryTiles());
    }

    private static void registerAll(RegisterCapabilitiesEvent event,
                                    TileEntityTypeRegistryObject<?>[] tileTypes) {
        for (TileEntityTypeRegistryObject<?> tileType : tileTypes) {
            register(event, tileType);
        }
    }

    /**
     * The provider lambda ignores the Void context and looks up the holder afresh from the block
     * entity on every query, so nothing is cached here.
     */
    private static void register(RegisterCapabilitiesEvent event,
                                 TileEntityTypeRegistryObject<?> tileType) {
        // Returning null leaves the block without the capability.
        event.registerBlockEntity(OverMekBlockCapabilities.CIRCUIT_BOARD, tileType.get(),
                (blockEntity, context) -> resolveHolder(blockEntity));
    }

    /**
     * Passes the block entity straight to BoardHostResolver.resolveHolder and returns its answer
     * as is.
     */
    private static ICircuitBoardHolder resolveHolder(BlockEntity blockEntity) {
        return BoardHostResolver.resolveHolder(blockEntity);
    }
}
