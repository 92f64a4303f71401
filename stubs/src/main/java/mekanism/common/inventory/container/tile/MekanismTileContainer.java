// Stand-in for Mekanism's MekanismTileContainer: the tile's slots, then the player's, at the menu's offsets.
package mekanism.common.inventory.container.tile;

import java.util.List;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class MekanismTileContainer<TILE extends TileEntityMekanism> extends MekanismContainer {
    private final TILE tile;

    /**
     * The type and id are ignored, unlike Mekanism, where they are passed to the vanilla menu
     * superclass.
     */
    public MekanismTileContainer(ContainerTypeRegistryObject<?> type, int id, Inventory inventory, TILE tile) {
        this.tile = tile;
        List<IInventorySlot> tileSlots = tile.getInventorySlots();
        for (int i = 0; i < tileSlots.size(); i++) {
            slots.add(new Slot(tile, i, tileSlots.get(i).getX(), tileSlots.get(i).getY()));
        }
        // Three rows of nine above the hotbar, which sits 58 px below their top.
        for (int i = 9; i < 36; i++) {
            slots.add(new Slot(inventory, i, getInventoryXOffset() + (i % 9) * 18, getInventoryYOffset() + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            slots.add(new Slot(inventory, i, getInventoryXOffset() + i * 18, getInventoryYOffset() + 58));
        }
        tile.addContainerTrackers(this);
    }

    public TILE getTileEntity() {
        return tile;
    }

    protected int getInventoryXOffset() {
        return 8;
    }

    protected int getInventoryYOffset() {
        return 84;
    }
}
