// Stand-in for Minecraft's BuiltInRegistries: the game's registries, holding the vanilla content the jobs name.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(id("block"), id("air"));
    public static final Registry<Item> ITEM = new Registry<>(id("item"), id("air"));
    public static final Registry<Fluid> FLUID = new Registry<>(id("fluid"), id("empty"));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(id("block_entity_type"), null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(id("menu"), null);

    static {
        // Touching any registry here fills fluids and items, where Minecraft fills them in a
        // separate bootstrap step.
        Fluids.bootstrap();
        Items.bootstrap();
    }

    private BuiltInRegistries() {
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }
}
