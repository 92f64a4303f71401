// Stand-in for Minecraft's SimpleJsonResourceReloadListener: reads every JSON file of one data folder and hands them on.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);

    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /** Ids lose the folder and the .json extension; a file that is not JSON is logged and skipped. */
    public final void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> elements = new HashMap<>();
        resourceManager.listResources(directory, ".json").forEach((file, text) -> {
            String path = file.getPath().substring(directory.length() + 1, file.getPath().length() - ".json".length());
            try {
                elements.put(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path), gson.fromJson(text, JsonElement.class));
            } catch (JsonParseException | IllegalArgumentException e) {
                LOGGER.error("Couldn't parse data file {} from {}", path, file, e);
            }
        });
        apply(elements, resourceManager, profiler);
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> elements, ResourceManager resourceManager, ProfilerFiller profiler);
}
