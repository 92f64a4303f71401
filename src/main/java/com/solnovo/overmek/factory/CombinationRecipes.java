/*
 * Holds the current set of combination recipes, read from JSON files in the combination_recipe
 * data folder. A nested event subscriber registers a reload listener, and on each data reload that
 * listener decodes every file with the recipe codec, logs and skips the ones that fail, sorts the
 * rest by id, and swaps them in as one immutable list. Callers read that list through all() or
 * filter it by factory tier through runnableBy.
 */
package com.solnovo.overmek.factory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads {@link CombinationRecipeDefinition}s from {@code data/<ns>/combination_recipe/*.json}
 * via a datapack reload listener.
 */
public final class CombinationRecipes {
    /**
     * Folder name under data/<namespace>/ that the loader scans; each JSON file found there
     * becomes one recipe.
     */
    public static final String DIRECTORY = "combination_recipe";

    private static final Logger LOGGER = LoggerFactory.getLogger(CombinationRecipes.class);

    /**
     * Replaced as a whole on each reload rather than changed in place, so a reader holding a
     * reference always sees one complete list. Before the first reload it is empty.
     */
    private static volatile List<CombinationRecipeDefinition> recipes = List.of();

    private CombinationRecipes() {}

    public static List<CombinationRecipeDefinition> all() {
        return recipes;
    }

    /** The recipes a factory of {@code tier} may run. */
    public static List<CombinationRecipeDefinition> runnableBy(CombinationFactoryTier tier) {
        // Builds a new mutable list on each call. It keeps the id order of the stored list, and an
        // empty result means no recipe allows this tier.
        List<CombinationRecipeDefinition> out = new ArrayList<>();
        for (CombinationRecipeDefinition recipe : recipes) {
            if (recipe.runnableBy(tier)) out.add(recipe);
        }
        return out;
    }

    @EventBusSubscriber(modid = "overmek")
    public static final class Events {
        private Events() {}

        @SubscribeEvent
        public static void addReloadListeners(AddReloadListenerEvent event) {
            // A new Loader is added on every AddReloadListenerEvent, so recipes are re-read on
            // each datapack reload.
            event.addListener(new Loader());
        }
    }

    private static final class Loader extends SimpleJsonResourceReloadListener {
        private static final Gson GSON = new Gson();

        private Loader() {
            super(GSON, DIRECTORY);
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> elements, ResourceManager resourceManager,
                             ProfilerFiller profiler) {
            List<CombinationRecipeDefinition> loaded = new ArrayList<>();
            for (Map.Entry<ResourceLocation, JsonElement> entry : elements.entrySet()) {
                // A file that fails to decode is logged with its resource key, and it is added
                // only if the codec still yields a partial value.
                CombinationRecipeDefinition.CODEC.parse(JsonOps.INSTANCE, entry.getValue())
                        .resultOrPartial(error -> LOGGER.error("Failed to load combination recipe {}: {}",
                                entry.getKey(), error))
                        .ifPresent(loaded::add);
            }
            // Sorting by id gives a stable order regardless of the map's iteration order.
            loaded.sort(Comparator.comparing(CombinationRecipeDefinition::id));
            // The immutable copy is built before assignment, so readers never see a list that is
            // still being filled.
            recipes = List.copyOf(loaded);
            LOGGER.info("Loaded {} combination factory recipes", loaded.size());
        }
    }
}
