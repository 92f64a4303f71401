package com.solnovo.overmek;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Starts the mod in the stand-in host with a datapack of the given recipes, and places blocks.
 */
final class TestHost {

    private TestHost() {
    }

    /**
     * Each recipe is JSON written with ' for ", saved under its id's namespace and path.
     */
    static Launcher start(Path pack, String... recipes) throws Exception {
        for (String recipe : recipes) {
            String json = recipe.replace('\'', '"');
            String id = json.replaceAll("(?s).*?\"id\": *\"([^\"]+)\".*", "$1");
            ResourceLocation location = ResourceLocation.parse(id.contains(":") ? id : "overmek:bad");
            Path file = pack.resolve("data/" + location.getNamespace() + "/combination_recipe/" + location.getPath() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, json);
        }
        return Launcher.start(pack);
    }

    /**
     * A recipe with the given machines (comma-separated ids), extra JSON fields, minimum tier,
     * ticks and energy per tick.
     */
    static String recipe(String id, String machines, String extra, int minTier, int ticks, long energy) {
        return "{'id': '" + id + "', 'required_machines': ['" + String.join("', '", machines.split(",")) + "'], " + extra
                + (extra.isEmpty() ? "" : ", ") + "'min_tier': " + minTier + ", 'ticks': " + ticks + ", 'energy_per_tick': " + energy + "}";
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    static <T> T place(Level level, BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        @SuppressWarnings("unchecked")
        T blockEntity = (T) level.getBlockEntity(pos);
        return blockEntity;
    }

    static <T> T place(Level level, BlockPos pos, String blockId) {
        return place(level, pos, BuiltInRegistries.BLOCK.get(ResourceLocation.parse(blockId)));
    }
}
