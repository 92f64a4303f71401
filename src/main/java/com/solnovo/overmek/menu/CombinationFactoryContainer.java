/*
 * Binds the combination factory block entity to a Mekanism tile container under this mod's
 * registered menu type, and holds the pixel layout for its 320 by 308 screen as shared constants.
 * The two overrides pass the player inventory position to the base class, so the player slots
 * follow PLAYER_INVENTORY_X and PLAYER_INVENTORY_Y.
 */
package com.solnovo.overmek.menu;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.registry.ModMenuTypes;

import mekanism.common.inventory.container.tile.MekanismTileContainer;

import net.minecraft.world.entity.player.Inventory;

public class CombinationFactoryContainer extends MekanismTileContainer<CombinationFactoryBlockEntity> {

    public static final int WIDTH = 320;
    public static final int HEIGHT = 308;
    public static final int PLAYER_INVENTORY_X = 79;
    public static final int PLAYER_INVENTORY_Y = 222;
    public static final int HOTBAR_Y = 280;
    public static final int TITLE_X = 54;
    public static final int TITLE_Y = 14;
    public static final int TITLE_WIDTH = 212;
    public static final int COMPONENT_CENTER_X = 150;
    public static final int COMPONENT_SPACING = 26;
    public static final int COMPONENT_Y = 112;
    /**
     * Equal to COMPONENT_Y, so the type indicator shares the components' row.
     */
    public static final int TYPE_INDICATOR_Y = 112;
    public static final int RAW_INPUT_X = 96;
    public static final int RAW_INPUT_SPACING = 24;
    public static final int RAW_CHEMICAL_X = 178;
    public static final int RAW_CHEMICAL_SPACING = 40;
    public static final int RAW_ITEM_INPUT_Y = 42;
    public static final int RAW_FLUID_Y = 64;
    /**
     * Derived from the gauge row so that moving the gauge moves its slot too: 64 plus 5 gives 69.
     */
    public static final int RAW_FLUID_SLOT_Y = RAW_FLUID_Y + 5;
    public static final int RAW_CHEMICAL_Y = 64;
    /**
     * Follows the same rule as the fluid slot: 64 plus 5 gives 69.
     */
    public static final int RAW_CHEMICAL_SLOT_Y = RAW_CHEMICAL_Y + 5;
    public static final int PROGRESS_X = 50;
    public static final int PROGRESS_Y = 132;
    public static final int FLOW_X = 18;
    public static final int FLOW_Y = 146;
    public static final int FLOW_WIDTH = 250;
    public static final int FLOW_HEIGHT = 64;
    public static final int OUTPUT_ITEM_X = 272;
    /**
     * Tied to the item output column, so both outputs stay at x 272.
     */
    public static final int OUTPUT_CHEMICAL_X = OUTPUT_ITEM_X;
    public static final int OUTPUT_CHEMICAL_Y = 92;
    public static final int ENERGY_X = 296;
    public static final int ENERGY_BAR_Y = 74;
    public static final int ENERGY_BAR_HEIGHT = 86;
    public static final int OUTPUT_SLOT_Y = 176;
    /**
     * Shares the output slot row of 176, so the energy and output slots line up.
     */
    public static final int ENERGY_SLOT_Y = OUTPUT_SLOT_Y;

    public CombinationFactoryContainer(int id, Inventory inventory, CombinationFactoryBlockEntity tile) {
        super(ModMenuTypes.COMBINATION_FACTORY, id, inventory, tile);
    }

    @Override
    protected int getInventoryXOffset() {
        return PLAYER_INVENTORY_X;
    }

    @Override
    protected int getInventoryYOffset() {
        return PLAYER_INVENTORY_Y;
    }
}
