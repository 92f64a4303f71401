/*
 * Tests the combination factory screen opened over a basic factory. It checks the menu's slot
 * layout, and which slot and gauge elements are visible for the loaded recipes. It also checks the
 * text and pixels drawn in the diagram area. That area shows a hint with no component, a fixed
 * diagram when a component is in but the flow recipe is not matched, and the recipe's own flow
 * graph once its crusher is inserted.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.client.CombinationFactoryScreen;
import com.solnovo.overmek.registry.ModBlocks;

import host.Launcher;

import java.nio.file.Path;
import java.util.List;

import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.gauge.GuiChemicalGauge;
import mekanism.client.gui.element.gauge.GuiFluidGauge;
import mekanism.client.gui.element.slot.GuiSlot;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombinationFactoryScreenTest {

    /**
     * Needs a crusher and takes 1 coal and 10 oxygen. It carries a flow graph of a raw_item node
     * ORE with one edge to a machine node CRU.
     */
    private static final String FLOW_RECIPE = TestHost.recipe("overmek:flow", "mekanism:crusher",
            "'item_inputs': [{'id': 'minecraft:coal', 'count': 1}], 'chemical_inputs': [{'id': 'mekanism:oxygen', 'amount': 10}], "
                    + "'flow': {'nodes': [{'id': 'ORE', 'kind': 'raw_item'}, {'id': 'CRU', 'kind': 'machine'}], 'edges': [{'from': 'ORE', 'to': 'CRU'}]}",
            0, 10, 1);

    @TempDir
    Path pack;

    private CombinationFactoryBlockEntity tile;

    private CombinationFactoryScreen open() {
        Level level = new Level(false);
        tile = TestHost.place(level, BlockPos.ZERO, ModBlocks.BASIC_COMBINATION_FACTORY.get());
        // Opens the screen through the launcher for the factory just placed and fails the test if
        // it is not a CombinationFactoryScreen.
        return assertInstanceOf(CombinationFactoryScreen.class, Launcher.openScreen(level, BlockPos.ZERO, new Inventory()));
    }

    private static List<String> text(CombinationFactoryScreen screen) {
        // Renders the screen once and collects every string drawn, in drawing order.
        GuiGraphics graphics = screen.render(0, 0);
        return graphics.drawnText().stream().map(GuiGraphics.DrawnText::text).toList();
    }

    private static GuiElement element(CombinationFactoryScreen screen, Class<?> type, int x, int y) {
        // Finds the first child of the given type at exactly x and y; orElseThrow fails the test
        // when none is there.
        return screen.children().stream().filter(element -> type.isInstance(element) && element.getX() == x && element.getY() == y)
                .findFirst().orElseThrow();
    }

    @Test
    void theScreenShowsActiveRawInputsAndTheRecipeFlow() throws Exception {
        TestHost.start(pack, FLOW_RECIPE);
        CombinationFactoryScreen screen = open();
        // The menu holds the factory's slots followed by the 36 player inventory slots.
        assertEquals(tile.getInventorySlots().size() + 36, screen.getMenu().slots.size());
        // The first player slot starts at x 79, and the last one sits at y 280.
        assertEquals(79, screen.getMenu().slots.get(tile.getInventorySlots().size()).x());
        assertEquals(280, screen.getMenu().slots.get(screen.getMenu().slots.size() - 1).y());
        // Every slot has its own spot and a drawn frame, so none hides another.
        assertEquals(screen.getMenu().slots.size(), screen.getMenu().slots.stream().map(slot -> slot.x() + "," + slot.y()).distinct().count());
        // Each factory slot must have a GuiSlot element at its own position.
        tile.getInventorySlots().forEach(slot -> element(screen, GuiSlot.class, slot.getX(), slot.getY()));
        // Updates element visibility from the loaded recipe. One raw item slot and the first
        // chemical gauge show; the second item slot, the fluid gauge, the slot at 114,69 and the
        // second chemical gauge are hidden.
        screen.containerTick();
        assertTrue(element(screen, GuiSlot.class, 96, 42).visible);
        assertFalse(element(screen, GuiSlot.class, 120, 42).visible);
        assertFalse(element(screen, GuiFluidGauge.class, 96, 62).visible);
        assertFalse(element(screen, GuiSlot.class, 114, 69).visible);
        assertTrue(element(screen, GuiChemicalGauge.class, 178, 62).visible);
        assertFalse(element(screen, GuiChemicalGauge.class, 218, 62).visible);

        List<String> hint = text(screen);
        assertTrue(hint.containsAll(List.of("Insert machine components", "I1", "C1", "M1", "M2", "M3", "Basic Combination Factory")));
        // No I2 or F1 label is drawn, since the recipe has one item input and no fluid input.
        assertFalse(hint.contains("I2") || hint.contains("F1"));

        tile.componentSlots().get(1).setStack(new ItemStack(TestHost.item("mekanism:combiner")));
        // A combiner alone does not meet the flow recipe, so the fixed diagram appears instead of
        // the ORE node.
        List<String> fallback = text(screen);
        assertTrue(fallback.containsAll(List.of("RAW", "M2", "OUT")));
        assertFalse(fallback.contains("ORE"));

        tile.componentSlots().get(0).setStack(new ItemStack(TestHost.item("mekanism:crusher")));
        GuiGraphics flow = screen.render(0, 0);
        assertTrue(flow.drawnText().stream().map(GuiGraphics.DrawnText::text).toList().containsAll(List.of("ORE", "CRU")));
        // The ORE to CRU edge runs down x 134 between the boxes; ORE's border starts at 122,152.
        assertEquals(0xFF707070, flow.image().getRGB(134, 163));
        assertEquals(0xFF2F7D52, flow.image().getRGB(122, 152));
    }

    @Test
    void aMatchingRecipeWithoutFlowGetsTheFixedDiagram() throws Exception {
        // A crusher recipe with only a chemical output and no flow graph.
        TestHost.start(pack, TestHost.recipe("overmek:plain", "mekanism:crusher", "'chemical_output': {'id': 'mekanism:oxygen', 'amount': 1}", 0, 1, 1));
        CombinationFactoryScreen screen = open();
        tile.componentSlots().get(0).setStack(new ItemStack(TestHost.item("mekanism:crusher")));
        assertTrue(text(screen).containsAll(List.of("RAW", "M", "O1")));
    }
}
