// Stand-in for Mekanism's ContainerTypeDeferredRegister: menu types opened on a block entity of one class.
package mekanism.common.registration.impl;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ContainerTypeDeferredRegister {
    private final DeferredRegister<MenuType<?>> register;

    public ContainerTypeDeferredRegister(String modid) {
        register = DeferredRegister.create(BuiltInRegistries.MENU, modid);
    }

    public <TILE extends TileEntityMekanism, CONTAINER extends MekanismTileContainer<TILE>> ContainerTypeRegistryObject<CONTAINER> register(
            String name, Class<TILE> tileClass, IMekanismContainerFactory<TILE, CONTAINER> factory) {
        // The factory gets the block entity directly, cast to tileClass. Mekanism instead finds
        // the tile from a position sent when the menu opens.
        return new ContainerTypeRegistryObject<>(register.register(name,
                () -> new MenuType<>((id, inventory, blockEntity) -> factory.create(id, inventory, tileClass.cast(blockEntity)))));
    }

    public void register(IEventBus bus) {
        register.register(bus);
    }

    @FunctionalInterface
    public interface IMekanismContainerFactory<TILE, CONTAINER> {
        CONTAINER create(int id, Inventory inventory, TILE tile);
    }
}
