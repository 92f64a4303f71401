/*
 * Builds the JEI page for combination recipes. setRecipe places the required machines as catalyst
 * slots in a top row, then item, fluid and chemical inputs left to right in one row, then the item
 * and chemical outputs from the right. draw adds the recipe arrow, a label and a small node
 * diagram of the recipe's flow. The diagram is laid out again on each draw: each flow node gets a
 * row from its kind and a column from its order within that row, and edges become elbow lines
 * between box centres. A recipe with no flow gets a fixed three-box diagram instead.
 */
package com.solnovo.overmek.client.jei;

import com.solnovo.overmek.factory.CombinationRecipeDefinition;
import com.solnovo.overmek.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.client.recipe_viewer.jei.ChemicalStackRenderer;
import mekanism.client.recipe_viewer.jei.MekanismJEI;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

public class CombinationFactoryRecipeCategory implements IRecipeCategory<CombinationRecipeDefinition> {
    /**
     * This key ties the category to the recipes, catalysts and click area that the plugin
     * registers.
     */
    public static final RecipeType<CombinationRecipeDefinition> TYPE = RecipeType.create("overmek", "combination_recipe", CombinationRecipeDefinition.class);
    private static final int WIDTH = 220;
    private static final int HEIGHT = 122;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable arrow;

    public CombinationFactoryRecipeCategory(IGuiHelper guiHelper) {
        // The blank drawable only fixes the 220 by 122 size; everything visible comes from the
        // slots and from draw.
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemLike(ModBlocks.COMBINATION_FACTORY.get());
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public RecipeType<CombinationRecipeDefinition> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.overmek.combination_factory");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CombinationRecipeDefinition recipe, IFocusGroup focuses) {
        int inputX = 2;
        // Machine ids that resolve to air are dropped by itemStacks, so they get no slot and do
        // not advance x.
        for (ItemStack machine : itemStacks(recipe.requiredMachines())) {
            builder.addSlot(RecipeIngredientRole.CATALYST, inputX, 4)
                .setStandardSlotBackground()
                .addItemStack(machine);
            inputX += 20;
        }

        // Inputs restart at x=2 on row y=34 and share one running x, items first, then fluids,
        // then chemicals, 20 px apart; two items and one fluid put the fluid at x=42.
        inputX = 2;
        for (CombinationRecipeDefinition.ItemAmount input : recipe.itemInputs()) {
            builder.addInputSlot(inputX, 34)
                .setStandardSlotBackground()
                .addItemStack(itemStack(input));
            inputX += 20;
        }
        for (CombinationRecipeDefinition.FluidAmount input : recipe.fluidInputs()) {
            Fluid fluid = BuiltInRegistries.FLUID.get(input.id());
            builder.addInputSlot(inputX, 34)
                .setStandardSlotBackground()
                .setFluidRenderer(input.amount(), false, 16, 16)
                .addFluidStack(fluid, input.amount());
            inputX += 20;
        }
        for (CombinationRecipeDefinition.ChemicalAmount input : recipe.chemicalInputs()) {
            addChemicalSlot(builder, RecipeIngredientRole.INPUT, inputX, 34, input);
            inputX += 20;
        }

        // Outputs start at x=184, and the chemical output moves to 204 when there is an item
        // output, which ends exactly at the 220 px width.
        int outputX = 184;
        if (recipe.itemOutput() != null) {
            builder.addOutputSlot(outputX, 34)
                .setOutputSlotBackground()
                .addItemStack(itemStack(recipe.itemOutput()));
            outputX += 20;
        }
        if (recipe.chemicalOutput() != null) {
            addChemicalSlot(builder, RecipeIngredientRole.OUTPUT, outputX, 34, recipe.chemicalOutput())
                .setOutputSlotBackground();
        }
    }

    @Override
    public void draw(CombinationRecipeDefinition recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // The arrow sits at x=148, in the gap between the input row and the outputs at 184.
        arrow.draw(graphics, 148, 35);
        graphics.drawString(Minecraft.getInstance().font, Component.translatable("jei.overmek.combination_factory.components"), 2, 22, 0x404040, false);
        drawFlow(recipe, graphics);
    }

    /**
     * Returns the slot builder so the output caller can switch it to the output background.
     */
    private static IRecipeSlotBuilder addChemicalSlot(IRecipeLayoutBuilder builder, RecipeIngredientRole role, int x, int y, CombinationRecipeDefinition.ChemicalAmount amount) {
        Chemical chemical = MekanismAPI.CHEMICAL_REGISTRY.get(amount.id());
        return builder.addSlot(role, x, y)
            .setStandardSlotBackground()
            .setCustomRenderer(MekanismJEI.TYPE_CHEMICAL, new ChemicalStackRenderer(amount.amount(), 16, 16))
            .addIngredient(MekanismJEI.TYPE_CHEMICAL, chemical.getStack(amount.amount()));
    }

    /**
     * Ids that resolve to air are skipped, so the list can be shorter than ids.
     */
    private static List<ItemStack> itemStacks(List<ResourceLocation> ids) {
        List<ItemStack> stacks = new ArrayList<>(ids.size());
        for (ResourceLocation id : ids) {
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item != Items.AIR) {
                stacks.add(new ItemStack(item));
            }
        }
        return stacks;
    }

    private static ItemStack itemStack(CombinationRecipeDefinition.ItemAmount amount) {
        // Unlike itemStacks, this does not filter out air.
        return new ItemStack(BuiltInRegistries.ITEM.get(amount.id()), amount.count());
    }

    private static void drawFlow(CombinationRecipeDefinition recipe, GuiGraphics graphics) {
        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, Component.literal("Flow"), 2, 66, 0x404040, false);
        CombinationRecipeDefinition.Flow flow = recipe.flow();
        // The fallback uses the same colours that nodeColor gives raw, machine and other kinds.
        if (flow == null) {
            drawNode(graphics, 20, 88, "RAW", 0x2F7D52);
            drawNode(graphics, 92, 88, "M", 0x8A6A2A);
            drawNode(graphics, 164, 88, "OUT", 0x7D3D8A);
            drawArrow(graphics, 44, 93, 92, 93, 0x707070);
            drawArrow(graphics, 116, 93, 164, 93, 0x707070);
            return;
        }
        Map<String, Box> boxes = layoutFlow(flow);
        // Edges are drawn before the nodes, so the boxes paint over the line ends; an edge naming
        // an id with no box is skipped.
        for (CombinationRecipeDefinition.FlowEdge edge : flow.edges()) {
            Box from = boxes.get(edge.from());
            Box to = boxes.get(edge.to());
            if (from != null && to != null) {
                drawArrow(graphics, from.centerX(), from.centerY(), to.centerX(), to.centerY(), 0x707070);
            }
        }
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            Box box = boxes.get(node.id());
            if (box != null) {
                drawNode(graphics, box.x(), box.y(), node.id(), nodeColor(node.kind()));
            }
        }
    }

    /**
     * Two passes over the nodes: the first counts nodes per row so columns can be spread, and the
     * second gives each node its order within its row. A repeated id keeps only the last position
     * in the map.
     */
    private static Map<String, Box> layoutFlow(CombinationRecipeDefinition.Flow flow) {
        Map<Integer, Integer> rowCounts = new HashMap<>();
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            rowCounts.merge(flowRow(node.kind()), 1, Integer::sum);
        }
        Map<Integer, Integer> rowIndexes = new HashMap<>();
        Map<String, Box> boxes = new HashMap<>();
        for (CombinationRecipeDefinition.FlowNode node : flow.nodes()) {
            int row = flowRow(node.kind());
            int index = rowIndexes.merge(row, 1, Integer::sum) - 1;
            int count = rowCounts.getOrDefault(row, 1);
            int x = 6 + flowColumn(index, count);
            // Rows start at y=78 and sit 10 px apart for 9 px tall boxes, so row 3 at y=108 ends
            // at 117, inside the 122 px height.
            int y = 78 + row * 10;
            boxes.put(node.id(), new Box(x, y));
        }
        return boxes;
    }

    /**
     * A lone node sits at column 88 (x=94); otherwise the nodes spread evenly over 0 to 184. For
     * example, three nodes give 0, 92 and 184, which become x=6, 98 and 190, and the last box ends
     * at 214.
     */
    private static int flowColumn(int index, int count) {
        if (count <= 1) {
            return 88;
        }
        int usable = WIDTH - 36;
        return Math.min(usable, index * usable / (count - 1));
    }

    /**
     * Row chosen by kind: raw_ on top, machine next, virtual_ third, any other kind at the bottom;
     * nodeColor runs the same tests, so row and colour always agree.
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

    private static void drawNode(GuiGraphics graphics, int x, int y, String text, int color) {
        // Setting the alpha byte makes the plain RGB colours draw opaque.
        color |= 0xFF000000;
        Font font = Minecraft.getInstance().font;
        // A 24 by 9 grey box with a one-pixel border in the node colour; the text is drawn in dark
        // grey inside it.
        graphics.fill(x, y, x + 24, y + 9, 0xFFB8B8B8);
        graphics.hLine(x, x + 24, y, color);
        graphics.hLine(x, x + 24, y + 9, color);
        graphics.vLine(x, y, y + 9, color);
        graphics.vLine(x + 24, y, y + 9, color);
        graphics.drawString(font, Component.literal(text), x + 3, y + 1, 0x202020, false);
    }

    /**
     * Draws an elbow: horizontal to the midpoint, vertical, then horizontal into the target, all
     * opaque.
     */
    private static void drawArrow(GuiGraphics graphics, int fromX, int fromY, int toX, int toY, int color) {
        color |= 0xFF000000;
        // Example: from (20,80) to (100,90) gives midX 60, a line at y=80 from 20 to 60, a
        // vertical line at x=60 from 80 to 90, then a line at y=90 from 60 to 100.
        int midX = (fromX + toX) / 2;
        graphics.hLine(Math.min(fromX, midX), Math.max(fromX, midX), fromY, color);
        graphics.vLine(midX, Math.min(fromY, toY), Math.max(fromY, toY), color);
        graphics.hLine(Math.min(midX, toX), Math.max(midX, toX), toY, color);
        // The head is a 3 px tall block reaching 2 px back from the target toward the source; with
        // the example above it fills x 98 to 101, y 89 to 92.
        int arrowX = toX + (fromX <= toX ? -2 : 2);
        graphics.fill(Math.min(arrowX, toX), toY - 1, Math.max(arrowX, toX) + 1, toY + 2, color);
    }

    private record Box(int x, int y) {
        /**
         * The offsets are half of the 24 by 9 box from drawNode, rounded down on the height.
         */
        int centerX() {
            return x + 12;
        }

        int centerY() {
            return y + 4;
        }
    }
}
