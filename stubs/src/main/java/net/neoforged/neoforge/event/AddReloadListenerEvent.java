// Stand-in for NeoForge's AddReloadListenerEvent: gathers the data reload listeners.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<SimpleJsonResourceReloadListener> listeners = new ArrayList<>();

    /**
     * Takes only JSON listeners here; NeoForge accepts any PreparableReloadListener.
     */
    public void addListener(SimpleJsonResourceReloadListener listener) {
        listeners.add(listener);
    }

    public List<SimpleJsonResourceReloadListener> getListeners() {
        return listeners;
    }
}
