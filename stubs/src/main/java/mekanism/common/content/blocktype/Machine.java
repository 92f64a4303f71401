// Stand-in for Mekanism's Machine block type: its tile type, name, menu and attributes.
package mekanism.common.content.blocktype;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

public class Machine<TILE extends TileEntityMekanism> {
    private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;
    private final ILangEntry description;
    private final Supplier<? extends ContainerTypeRegistryObject<?>> containerType;
    private final List<Attribute> attributes;

    private Machine(MachineBuilder<TILE> builder) {
        this.tileType = builder.tileType;
        this.description = builder.description;
        this.containerType = builder.containerType;
        this.attributes = List.copyOf(builder.attributes);
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return tileType.get();
    }

    public ILangEntry getDescription() {
        return description;
    }

    /** Null for a machine without a GUI. */
    public ContainerTypeRegistryObject<?> getContainerType() {
        return containerType == null ? null : containerType.get();
    }

    /**
     * Returns the first attribute that is an instance of type, so a subclass attribute answers a
     * query for its superclass and an earlier duplicate wins; Mekanism keeps one attribute per
     * exact class in a map, and a later one replaces an earlier.
     */
    public <A extends Attribute> A get(Class<A> type) {
        for (Attribute attribute : attributes) {
            if (type.isInstance(attribute)) {
                return type.cast(attribute);
            }
        }
        return null;
    }

    public static class MachineBuilder<TILE extends TileEntityMekanism> {
        private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;
        private final ILangEntry description;
        private Supplier<? extends ContainerTypeRegistryObject<?>> containerType;
        private final List<Attribute> attributes = new ArrayList<>();

        private MachineBuilder(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            this.tileType = tileType;
            this.description = description;
        }

        public static <TILE extends TileEntityMekanism> MachineBuilder<TILE> createMachine(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            return new MachineBuilder<>(tileType, description);
        }

        public MachineBuilder<TILE> withGui(Supplier<? extends ContainerTypeRegistryObject<?>> containerType) {
            this.containerType = containerType;
            return this;
        }

        public MachineBuilder<TILE> with(Attribute... attributes) {
            this.attributes.addAll(List.of(attributes));
            return this;
        }

        public Machine<TILE> build() {
            return new Machine<>(this);
        }
    }
}
