/*
 * Registers one combination_factory menu type through Mekanism's container register. It is tied to
 * CombinationFactoryBlockEntity and built by the CombinationFactoryContainer constructor.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.menu.CombinationFactoryContainer;

import mekanism.common.registration.impl.ContainerTypeDeferredRegister;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;

public class ModMenuTypes {

    public static final ContainerTypeDeferredRegister MENUS =
            new ContainerTypeDeferredRegister("overmek");

    /**
     * All four factory tiers share this single menu type, because every tier uses
     * CombinationFactoryBlockEntity.
     */
    public static final ContainerTypeRegistryObject<CombinationFactoryContainer> COMBINATION_FACTORY =
            MENUS.register("combination_factory",
                    CombinationFactoryBlockEntity.class,
                    CombinationFactoryContainer::new);

    private ModMenuTypes() {
    }
}
