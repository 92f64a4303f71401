/*
 * Builds and draws the combination factory's machine screen. addGuiElements places the player
 * inventory, power bar, progress bar, component slots, output gauge and slots, and the raw-input
 * slots and gauges, all at positions taken from container constants. Raw-input widgets are also
 * kept in dynamicElements, and every containerTick shows or hides them from the tile's active
 * flags. Foreground drawing adds section labels, short ids over inputs and machine slots, and a
 * flow diagram built from the tile's best matching recipe. When there is no recipe or no flow, it
 * draws a fixed chain of boxes instead.
 */
package com.solnovo.overmek.client;

import com.solnovo.overmek.block.CombinationFactoryBlockEntity;
import com.solnovo.overmek.factory.CombinationRecipeDefinition;
import com.solnovo.overmek.menu.CombinationFactoryContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mekanism.client.gui.GuiConfigurableTile;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.bar.GuiVerticalPowerBar;
import mekanism.client.gui.element.gauge.GaugeType;
import mekanism.client.gui.element.gauge.GuiChemicalGauge;
import mekanism.client.gui.element.gauge.GuiFluidGauge;
import mekanism.client.gui.element.progress.GuiProgress;
import mekanism.client.gui.element.progress.ProgressType;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.slot.SlotType;
import mekanism.common.inventory.container.slot.SlotOverlay;
import mekanism.common.tile.component.config.DataType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CombinationFactoryScreen extends GuiConfigurableTile<CombinationFactoryBlockEntity, CombinationFactoryContainer> {
    /**
     * Filled only by addRawInputElements and walked on every containerTick. A raw-input widget
     * that is not registered here never has its visibility changed.
     */
    private final List<DynamicElement> dynamicElements = new ArrayList<>();

    /**
     * Image size and label positions come from the same container constants that the widgets and
     * slots use for their placement.
     */
    public CombinationFactoryScreen(CombinationFactoryContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = CombinationFactoryContainer.WIDTH;
        this.imageHeight = CombinationFactoryContainer.HEIGHT;
        this.titleLabelX = 8;
        this.inventoryLabelX = CombinationFactoryContainer.PLAYER_INVENTORY_X;
        // y 211 puts the inventory label just below the divider that drawSectionLabels draws at y
        // 210.
        this.inventoryLabelY = 211;
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        addPlayerInventorySlots();
        addElement(new GuiInnerScreen(this, CombinationFactoryContainer.TITLE_X, CombinationFactoryContainer.TITLE_Y, CombinationFactoryContainer.TITLE_WIDTH, 20, () -> List.of(this.title)));
        addElement(new GuiVerticalPowerBar(this, this.tile.energyContainer(), CombinationFactoryContainer.ENERGY_X, CombinationFactoryContainer.ENERGY_BAR_Y, CombinationFactoryContainer.ENERGY_BAR_HEIGHT));
        addRawInputElements();
        // The progress fraction is progress / maxProgress, for example 30 of 120 gives 0.25. A
        // zero maxProgress returns 0 so the division never runs.
        addElement(new GuiProgress(
                () -> this.tile.maxProgress() == 0 ? 0 : (double) this.tile.progress() / this.tile.maxProgress(),
                ProgressType.BAR, this, CombinationFactoryContainer.PROGRESS_X, CombinationFactoryContainer.PROGRESS_Y));
        // The same slot count and columnX drive the M labels in drawMachineNumbers, so each label
        // lines up over its slot.
        int slotCount = this.tile.componentSlots().size();
        for (int i = 0; i < slotCount; i++) {
            int x = columnX(i, slotCount);
            addElement(new GuiSlot(SlotType.INPUT, this, x, CombinationFactoryContainer.COMPONENT_Y).with(SlotOverlay.MODULE));
        }
        addElement(new GuiChemicalGauge(this.tile::outputChemicalTank,
                () -> List.of(this.tile.outputChemicalTank()),
                GaugeType.STANDARD.with(DataType.OUTPUT), this, CombinationFactoryContainer.OUTPUT_CHEMICAL_X, CombinationFactoryContainer.OUTPUT_CHEMICAL_Y)
                .setLabel(Component.translatable("gui.overmek.combination_factory.chemical_output")));
        // This output slot uses the chemical gauge's x, so it sits in the gauge's column.
        addElement(new GuiSlot(SlotType.OUTPUT, this, CombinationFactoryContainer.OUTPUT_CHEMICAL_X, 154).with(SlotOverlay.OUTPUT));
        addElement(new GuiSlot(SlotType.OUTPUT, this, CombinationFactoryContainer.OUTPUT_ITEM_X, CombinationFactoryContainer.OUTPUT_SLOT_Y).with(SlotOverlay.OUTPUT));
        addElement(new GuiSlot(SlotType.POWER, this, CombinationFactoryContainer.ENERGY_X, CombinationFactoryContainer.ENERGY_SLOT_Y).with(SlotOverlay.POWER));
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Each tick copies the tile's active flags into widget visibility. Inputs that become
        // active or inactive show or hide without the screen being rebuilt.
        for (DynamicElement element : this.dynamicElements) {
            element.update(this.tile);
        }
    }

    @Override
    protected void drawForegroundText(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.drawForegroundText(guiGraphics, mouseX, mouseY);
        drawSectionLabels(guiGraphics);
        drawInputNumbers(guiGraphics);
        drawMachineNumbers(guiGraphics);
        drawFlow(guiGraphics);
        // Drawn here, at the inventoryLabelX / inventoryLabelY set in the constructor.
        guiGraphics.drawString(this.font, Component.translatable("container.inventory"), this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
    }

    protected void renderTitleText(GuiGraphics guiGraphics) {
    }

    /**
     * Places a 3x9 inventory grid and a 9-slot hotbar at an 18 px pitch. For example, row 1,
     * column 2 lands at PLAYER_INVENTORY_X + 36, PLAYER_INVENTORY_Y + 18.
     */
    private void addPlayerInventorySlots() {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addElement(new GuiSlot(SlotType.NORMAL, this, CombinationFactoryContainer.PLAYER_INVENTORY_X + col * 18, CombinationFactoryContainer.PLAYER_INVENTORY_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addElement(new GuiSlot(SlotType.NORMAL, this, CombinationFactoryContainer.PLAYER_INVENTORY_X + col * 18, CombinationFactoryContainer.HOTBAR_Y));
        }
    }

    /**
     * Each raw input element is registered as a DynamicElement so containerTick can toggle it. Fluid
     * and chemical fill slots sit 18 px right of their tank's x, so their x formulas must stay in
     * step with rawX and rawChemicalX.
     */
    private void addRawInputElements() {
        for (int i = 0; i < this.tile.rawInputItemSlots().size(); i++) {
            GuiSlot slot = addElement(new GuiSlot(SlotType.INPUT, this, rawX(i), CombinationFactoryContainer.RAW_ITEM_INPUT_Y)
                    .with(SlotOverlay.INPUT));
            // The widget is stored with slot index i, so update later asks
            // rawItemInputSlotActive(i) about this exact slot.
            this.dynamicElements.add(new DynamicElement(i, DynamicElementKind.RAW_ITEM, slot));
        }
        for (int i = 0; i < this.tile.inputFluidTanks().size(); i++) {
            // Copied to an effectively final local so the gauge's lambdas can capture this tank's
            // index.
            int tank = i;
            GuiFluidGauge gauge = (GuiFluidGauge) addElement(new GuiFluidGauge(() -> this.tile.inputFluidTank(tank),
                    () -> List.of(this.tile.inputFluidTank(tank)), GaugeType.SMALL.with(DataType.INPUT), this, rawX(i), 62)
                    .setLabel(Component.translatable("gui.overmek.combination_factory.fluid_input")));
            this.dynamicElements.add(new DynamicElement(tank, DynamicElementKind.RAW_FLUID, gauge));
        }
        for (int i = 0; i < this.tile.rawFluidInputSlots().size(); i++) {
            GuiSlot slot = addElement(new GuiSlot(SlotType.INPUT, this, 114 + i * CombinationFactoryContainer.RAW_INPUT_SPACING, CombinationFactoryContainer.RAW_FLUID_SLOT_Y)
                    .with(SlotOverlay.INPUT));
            // Fill slots use the RAW_FLUID kind with the same index, so fill slot i shows and
            // hides together with fluid tank i.
            this.dynamicElements.add(new DynamicElement(i, DynamicElementKind.RAW_FLUID, slot));
        }
        for (int i = 0; i < this.tile.inputChemicalTanks().size(); i++) {
            int tank = i;
            GuiChemicalGauge gauge = (GuiChemicalGauge) addElement(new GuiChemicalGauge(() -> this.tile.inputChemicalTank(tank),
                    () -> List.of(this.tile.inputChemicalTank(tank)), GaugeType.SMALL.with(DataType.INPUT_2), this, rawChemicalX(i), 62)
                    .setLabel(Component.translatable("gui.overmek.combination_factory.chemical_input")));
            this.dynamicElements.add(new DynamicElement(tank, DynamicElementKind.RAW_CHEMICAL, gauge));
        }
        for (int i = 0; i < this.tile.rawChemicalInputSlots().size(); i++) {
            GuiSlot slot = addElement(new GuiSlot(SlotType.INPUT, this, 196 + i * CombinationFactoryContainer.RAW_CHEMICAL_SPACING, CombinationFactoryContainer.RAW_CHEMICAL_SLOT_Y)
                    .with(SlotOverlay.INPUT));
            // Likewise, chemical fill slot i follows rawChemicalInputTankActive(i), the same flag
            // as chemical tank i.
            this.dynamicElements.add(new DynamicElement(i, DynamicElementKind.RAW_CHEMICAL, slot));
        }
    }

    private void drawSectionLabels(GuiGraphics guiGraphics) {
        int color = 0x404040;
        guiGraphics.drawString(this.font, Component.literal("Raw Inputs"), 18, 51, color, false);
        guiGraphics.drawString(this.font, Component.literal("Machines"), 18, 117, color, false);
        guiGraphics.drawString(this.font, Component.literal("Flow"), 18, 136, color, false);
        // Dividers at y 38, 104, 144 and 210 separate the sections. The one at 144 uses a
        // different colour from the others.
        guiGraphics.hLine(18, 268, 38, 0xFF909090);
        guiGraphics.hLine(18, 268, 104, 0xFF909090);
        guiGraphics.hLine(18, 268, 144, 0xFF606060);
        guiGraphics.hLine(18, 268, 210, 0xFF909090);
    }

    private void drawInputNumbers(GuiGraphics guiGraphics) {
        // Label counts come from the tile's active counts, not from the list sizes, so inactive
        // inputs can go unlabelled. Items get I1, I2…, fluids F1…, chemicals C1…, at the same x
        // helpers the widgets use.
        for (int i = 0; i < this.tile.activeItemInputSlotCount(); i++) {
            drawSmallId(guiGraphics, "I" + (i + 1), rawX(i), 33);
        }
        for (int i = 0; i < this.tile.activeFluidInputTankCount(); i++) {
            drawSmallId(guiGraphics, "F" + (i + 1), rawX(i), 55);
        }
        for (int i = 0; i < this.tile.activeChemicalInputTankCount(); i++) {
            drawSmallId(guiGraphics, "C" + (i + 1), rawChemicalX(i), 55);
        }
    }

    private void drawMachineNumbers(GuiGraphics guiGraphics) {
        int slotCount = this.tile.componentSlots().size();
        for (int i = 0; i < slotCount; i++) {
            // y 103 puts each M label just above the divider at y 104, over its component slot.
            drawSmallId(guiGraphics, "M" + (i + 1), columnX(i, slotCount), 103);
        }
    }

    private void drawFlow(GuiGraphics guiGraphics) {
        // Picks one of four renderings: a prompt, a component chain, a fixed three-box diagram, or
        // the recipe's own node and edge graph.
        CombinationRecipeDefinition recipe = this.tile.bestMatchingRecipe();
        // With no recipe, installed components still get a chain diagram. Only an empty set of
        // components shows the text prompt.
        if (recipe == null) {
            if (this.tile.hasMachineComponents()) {
                drawComponentFallbackFlow(guiGraphics);
            } else {
                guiGraphics.drawString(this.font, Component.literal("Insert machine components"), 24, 164, 0x707070, false);
            }
            return;
        }
        CombinationRecipeDefinition.Flow flow = recipe.flow();
        if (flow == null) {
            drawFallbackFlow(guiGraphics, recipe);
            return;
        }
        // Edges are drawn before nodes so that node boxes paint over the arrow ends.
        Map<String, FlowBox> boxes = layoutFlow(flow);
        for (CombinationRecipeDefinition.FlowEdge edge : flow.edges()) {
            FlowBox from = boxes.get(edge.from());
            FlowBox to = boxes.get(edge.to());
            // An edge that names a node id missing from the layout is skipped rather than drawn to
            // nowhere.
            if (from == null || to == null) {
                continue;
            }
            drawArrow(guiGraphics, from.anchorX(edge.fromSide()), from.anchorY(edge.fromSide()),
                    to.anchorX(edge.toSide()), to.anchorY(edge.toSide()), 0x707070);
        }
        // Each node is labelled with its id and coloured by kind, using the same kind test as
        // flowRow.
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            FlowBox box = boxes.get(node.id());
            if (box != null) {
                drawNode(guiGraphics, box, node.id(), nodeColor(node.kind()));
            }
        }
    }

    private void drawFallbackFlow(GuiGraphics guiGraphics, CombinationRecipeDefinition recipe) {
        int midY = 165;
        int rawX = 26;
        int machineX = 100;
        int outputX = 196;
        // Three 28x12 boxes sit at x 26, 100 and 196 on y 165. The arrows run along the box
        // midline, y 171, from each right edge to the next left edge.
        drawNode(guiGraphics, new FlowBox(rawX, midY, 28, 12), "RAW", 0x2F7D52);
        drawNode(guiGraphics, new FlowBox(machineX, midY, 28, 12), "M", 0x8A6A2A);
        // chemicalOutput() being null gives "OUT"; any chemical output gives "O1".
        drawNode(guiGraphics, new FlowBox(outputX, midY, 28, 12),
                recipe.chemicalOutput() == null ? "OUT" : "O1", 0x7D3D8A);
        drawArrow(guiGraphics, rawX + 28, midY + 6, machineX, midY + 6, 0x707070);
        drawArrow(guiGraphics, machineX + 28, midY + 6, outputX, midY + 6, 0x707070);
    }

    private void drawComponentFallbackFlow(GuiGraphics guiGraphics) {
        int midY = 165;
        int rawX = 26;
        int outputX = 218;
        drawNode(guiGraphics, new FlowBox(rawX, midY, 28, 12), "RAW", 0x2F7D52);
        int slotCount = this.tile.componentSlots().size();
        // drawn tracks the right edge of the last box drawn, so arrows skip empty slots. With
        // slots 0 and 2 filled: the arrow runs 54→74 into M1 (74–98), then 98→130 into M3
        // (130–154), then 154→218 into OUT.
        int drawn = rawX + 28;
        for (int i = 0; i < slotCount; i++) {
            if (this.tile.componentSlots().get(i).getStack().isEmpty()) {
                continue;
            }
            // x depends on the slot index, not on how many boxes were drawn, so empty slots leave
            // gaps.
            int x = 74 + i * 28;
            drawNode(guiGraphics, new FlowBox(x, midY, 24, 12), "M" + (i + 1), 0x8A6A2A);
            drawArrow(guiGraphics, drawn, midY + 6, x, midY + 6, 0x707070);
            drawn = x + 24;
        }
        drawNode(guiGraphics, new FlowBox(outputX, midY, 28, 12), "OUT", 0x7D3D8A);
        drawArrow(guiGraphics, drawn, midY + 6, outputX, midY + 6, 0x707070);
    }

    private Map<String, FlowBox> layoutFlow(CombinationRecipeDefinition.Flow flow) {
        // First pass counts nodes per row. The second pass uses those counts to spread each row's
        // nodes evenly by their order within the row.
        Map<Integer, Integer> countsByRow = new HashMap<>();
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            countsByRow.merge(flowRow(node.kind()), 1, Integer::sum);
        }
        Map<Integer, Integer> seenByRow = new HashMap<>();
        Map<String, FlowBox> boxes = new HashMap<>();
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            int row = flowRow(node.kind());
            // merge returns the updated count, so subtracting 1 gives the node's zero-based
            // position in its row, in flow.nodes() order.
            int index = seenByRow.merge(row, 1, Integer::sum) - 1;
            int count = countsByRow.getOrDefault(row, 1);
            int x = 26 + flowColumn(index, count);
            // Rows are 14 px apart from y 152: row 0 is at 152, row 3 at 194. Each box is 24x9.
            int y = 152 + row * 14;
            // If two nodes share an id, the later box replaces the earlier one, and edges attach
            // to the later box.
            boxes.put(node.id(), new FlowBox(x, y, 24, 9));
        }
        return boxes;
    }

    private static int flowColumn(int index, int count) {
        // A lone node in a row gets offset 96, which puts it at x 122.
        if (count <= 1) {
            return 96;
        }
        int usable = 210;
        // Spreads indexes evenly over offsets 0 to 210 inclusive. For example, count 3 gives
        // offsets 0, 105 and 210, so x is 26, 131 and 236.
        return Math.min(usable, (index * usable) / (count - 1));
    }

    /**
     * Kinds starting "raw_" go to row 0, exactly "machine" to row 1, and kinds starting "virtual_"
     * to row 2. Anything else goes to row 3.
     */
    private static int flowRow(String kind) {
        if (kind.startsWith("raw_")) {
            return 0;
        }
        if (kind.equals("machine")) {
            return 1;
        }
        if (kind.startsWith("virtual_")) {
            return 2;
        }
        return 3;
    }

    /**
     * Uses the same four-way split as flowRow, so a kind's colour and its row always correspond.
     */
    private static int nodeColor(String kind) {
        if (kind.startsWith("raw_")) {
            return 0x2F7D52;
        }
        if (kind.equals("machine")) {
            return 0x8A6A2A;
        }
        if (kind.startsWith("virtual_")) {
            return 0x2F638A;
        }
        return 0x7D3D8A;
    }

    private void drawNode(GuiGraphics guiGraphics, FlowBox box, String label, int borderColor) {
        // Forcing the alpha byte to full makes colours given as 0xRRGGBB draw opaque rather than
        // invisible.
        borderColor |= 0xFF000000;
        // The fill goes first, then the four border lines on top. The label is inset 3 px right
        // and 1 px down.
        guiGraphics.fill(box.x(), box.y(), box.x() + box.width(), box.y() + box.height(), 0xFFB8B8B8);
        guiGraphics.hLine(box.x(), box.x() + box.width(), box.y(), borderColor);
        guiGraphics.hLine(box.x(), box.x() + box.width(), box.y() + box.height(), borderColor);
        guiGraphics.vLine(box.x(), box.y(), box.y() + box.height(), borderColor);
        guiGraphics.vLine(box.x() + box.width(), box.y(), box.y() + box.height(), borderColor);
        guiGraphics.drawString(this.font, Component.literal(label), box.x() + 3, box.y() + 1, 0x202020, false);
    }

    private void drawArrow(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int color) {
        // Arrows take an elbow path: horizontal to the midpoint, vertical, then horizontal into
        // the target. The head is a 3x3 block at x2 on the incoming side. All parts are opaque.
        color |= 0xFF000000;
        // Integer midpoint, e.g. 54 and 74 give 64. When y1 equals y2 the vertical part collapses
        // to a single pixel.
        int midX = (x1 + x2) / 2;
        guiGraphics.hLine(Math.min(x1, midX), Math.max(x1, midX), y1, color);
        guiGraphics.vLine(midX, Math.min(y1, y2), Math.max(y1, y2), color);
        guiGraphics.hLine(Math.min(midX, x2), Math.max(midX, x2), y2, color);
        // For x1 54, x2 74, y 171, direction is -2 and the fill covers x 72 to 74 and y 170 to
        // 172.
        int direction = x1 <= x2 ? -2 : 2;
        guiGraphics.fill(Math.min(x2 + direction, x2), y2 - 1, Math.max(x2 + direction, x2) + 1, y2 + 2, color);
    }

    private void drawSmallId(GuiGraphics guiGraphics, String text, int x, int y) {
        guiGraphics.drawString(this.font, Component.literal(text), x + 2, y, 0x303030, false);
    }

    private static void drawLine(GuiGraphics guiGraphics, int x1, int x2, int y1, int y2, int color) {
        guiGraphics.hLine(x1, x2, y1, color);
        if (y1 != y2) {
            guiGraphics.vLine(x2, Math.min(y1, y2), Math.max(y1, y2), color);
        }
    }

    private static int rawX(int index) {
        return CombinationFactoryContainer.RAW_INPUT_X + index * CombinationFactoryContainer.RAW_INPUT_SPACING;
    }

    private static int rawChemicalX(int index) {
        return CombinationFactoryContainer.RAW_CHEMICAL_X + index * CombinationFactoryContainer.RAW_CHEMICAL_SPACING;
    }

    private static int columnX(int index, int slotCount) {
        // Centres the row on COMPONENT_CENTER_X: with 3 slots, start is the centre minus one
        // spacing, so the middle slot sits on the centre. Even counts round the half-spacing down.
        int start = CombinationFactoryContainer.COMPONENT_CENTER_X - ((slotCount - 1) * CombinationFactoryContainer.COMPONENT_SPACING) / 2;
        return start + index * CombinationFactoryContainer.COMPONENT_SPACING;
    }

    /**
     * The index field indexes the tile's list for that kind, and update copies the tile's active
     * flag into widget visibility.
     */
    private record DynamicElement(int index, DynamicElementKind kind, AbstractWidget widget) {
        void update(CombinationFactoryBlockEntity tile) {
            // The switch covers every DynamicElementKind, so adding a kind requires a new case
            // here.
            this.widget.visible = switch (kind) {
                case RAW_ITEM -> tile.rawItemInputSlotActive(index);
                case RAW_FLUID -> tile.rawFluidInputTankActive(index);
                case RAW_CHEMICAL -> tile.rawChemicalInputTankActive(index);
            };
        }
    }

    private enum DynamicElementKind {
        RAW_ITEM,
        RAW_FLUID,
        RAW_CHEMICAL
    }

    /**
     * x and y are the top-left corner. The right and bottom edges are x + width and y + height,
     * the same edges drawNode's border lines use.
     */
    private record FlowBox(int x, int y, int width, int height) {
        int centerX() {
            return this.x + this.width / 2;
        }

        int centerY() {
            return this.y + this.height / 2;
        }

        /**
         * Only "left" and "right" move the point off centre. Any other side, "top" and "bottom"
         * included, gives centerX, and anchorY treats sides the same way for "top" and "bottom".
         */
        int anchorX(String side) {
            return switch (side) {
                case "left" -> this.x;
                case "right" -> this.x + this.width;
                default -> centerX();
            };
        }

        int anchorY(String side) {
            return switch (side) {
                case "top" -> this.y;
                case "bottom" -> this.y + this.height;
                default -> centerY();
            };
        }
    }
}
