// Stand-in for Minecraft's Registry: ids to values both ways, with a default value for unknown ids.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceLocation name, ResourceLocation defaultId) {
        this.name = name;
        this.defaultId = defaultId;
    }

    public ResourceLocation key() {
        return name;
    }

    /**
     * This is an instance method here, unlike Minecraft's static Registry.register, and the
     * registry never freezes, so values can be added at any time.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + name);
        }
        byValue.put(value, id);
        return value;
    }

    /** The default value (or null without one) for an unknown id. */
    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }
}
