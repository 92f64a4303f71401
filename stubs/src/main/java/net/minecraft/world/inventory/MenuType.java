// Stand-in for Minecraft's MenuType: makes a menu for a block entity.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MenuType<T> {
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    /**
     * Minecraft's own factory takes no block entity argument.
     */
    public T create(int id, Inventory inventory, BlockEntity blockEntity) {
        return factory.create(id, inventory, blockEntity);
    }

    @FunctionalInterface
    public interface Factory<T> {
        T create(int id, Inventory inventory, BlockEntity blockEntity);
    }
}
