// Stand-in for Mekanism Generators' GeneratorsTileEntityTypes: registers a plain block, block item and tile type for each generator and multiblock part the mod names.
package mekanism.generators.common.registries;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.resources.ResourceLocation;

public final class GeneratorsTileEntityTypes {
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ADVANCED_SOLAR_GENERATOR = machine("advanced_solar_generator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> BIO_GENERATOR = machine("bio_generator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> GAS_BURNING_GENERATOR = machine("gas_burning_generator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> HEAT_GENERATOR = machine("heat_generator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SOLAR_GENERATOR = machine("solar_generator");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> WIND_GENERATOR = machine("wind_generator");

    public static final TileEntityTypeRegistryObject<TileEntityMekanism> CONTROL_ROD_ASSEMBLY = machine("control_rod_assembly");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ELECTROMAGNETIC_COIL = machine("electromagnetic_coil");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FISSION_FUEL_ASSEMBLY = machine("fission_fuel_assembly");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FISSION_REACTOR_CASING = machine("fission_reactor_casing");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FISSION_REACTOR_LOGIC_ADAPTER = machine("fission_reactor_logic_adapter");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FISSION_REACTOR_PORT = machine("fission_reactor_port");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FUSION_REACTOR_CONTROLLER = machine("fusion_reactor_controller");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FUSION_REACTOR_FRAME = machine("fusion_reactor_frame");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FUSION_REACTOR_LOGIC_ADAPTER = machine("fusion_reactor_logic_adapter");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> FUSION_REACTOR_PORT = machine("fusion_reactor_port");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> LASER_FOCUS_MATRIX = machine("laser_focus_matrix");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> REACTOR_GLASS = machine("reactor_glass");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> ROTATIONAL_COMPLEX = machine("rotational_complex");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> SATURATING_CONDENSER = machine("saturating_condenser");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> TURBINE_CASING = machine("turbine_casing");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> TURBINE_ROTOR = machine("turbine_rotor");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> TURBINE_VALVE = machine("turbine_valve");
    public static final TileEntityTypeRegistryObject<TileEntityMekanism> TURBINE_VENT = machine("turbine_vent");

    private GeneratorsTileEntityTypes() {
    }

    /**
     * Every entry is typed as the base TileEntityMekanism; in Mekanism Generators each entry
     * carries its own generator's or part's tile class.
     */
    private static TileEntityTypeRegistryObject<TileEntityMekanism> machine(String name) {
        return MekanismTileEntityTypes.register(ResourceLocation.fromNamespaceAndPath("mekanismgenerators", name));
    }
}
