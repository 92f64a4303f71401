// Stand-in for Mekanism's ContainerTypeRegistryObject: a registered menu type.
package mekanism.common.registration.impl;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;

public class ContainerTypeRegistryObject<CONTAINER> {
    private final Supplier<MenuType<CONTAINER>> holder;

    public ContainerTypeRegistryObject(Supplier<MenuType<CONTAINER>> holder) {
        this.holder = holder;
    }

    public MenuType<CONTAINER> get() {
        return holder.get();
    }
}
