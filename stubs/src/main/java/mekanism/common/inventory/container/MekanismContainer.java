// Stand-in for Mekanism's MekanismContainer: a menu's slots and the data it keeps in step.
package mekanism.common.inventory.container;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.inventory.container.sync.ISyncableData;

import net.minecraft.world.inventory.Slot;

public abstract class MekanismContainer {
    public final List<Slot> slots = new ArrayList<>();
    private final List<ISyncableData> trackedData = new ArrayList<>();

    public void track(ISyncableData data) {
        trackedData.add(data);
    }
}
