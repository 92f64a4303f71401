// Stand-in for Mekanism's MekanismAPI: the chemical registry, holding a few of Mekanism's chemicals.
package mekanism.api;

import mekanism.api.chemical.Chemical;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Every chemical is registered here as the class loads; in Mekanism, chemicals reach this registry
 * through deferred registration.
 */
public final class MekanismAPI {
    public static final Registry<Chemical> CHEMICAL_REGISTRY = new Registry<>(id("chemical"), id("empty"));
    public static final Chemical EMPTY_CHEMICAL = register("empty");

    static {
        for (String name : new String[]{"hydrogen", "oxygen", "chlorine", "sulfur_dioxide", "sulfur_trioxide", "water_vapor"}) {
            register(name);
        }
    }

    private MekanismAPI() {
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("mekanism", path);
    }

    private static Chemical register(String name) {
        return CHEMICAL_REGISTRY.register(id(name), new Chemical());
    }
}
