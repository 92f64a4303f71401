// Stand-in for Mekanism's SyncableInt: an int read and written through a getter and a setter.
package mekanism.common.inventory.container.sync;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public class SyncableInt implements ISyncableData {
    private final IntSupplier getter;
    private final IntConsumer setter;

    private SyncableInt(IntSupplier getter, IntConsumer setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public static SyncableInt create(IntSupplier getter, IntConsumer setter) {
        return new SyncableInt(getter, setter);
    }

    public int get() {
        return getter.getAsInt();
    }

    public void set(int value) {
        setter.accept(value);
    }
}
