// Stand-in for Mekanism's ChemicalStackRenderer: draws a chemical stack as a bar filled by its amount.
package mekanism.client.recipe_viewer.jei;

import mekanism.api.chemical.ChemicalStack;
import mezz.jei.api.ingredients.IIngredientRenderer;

import net.minecraft.client.gui.GuiGraphics;

public class ChemicalStackRenderer implements IIngredientRenderer<ChemicalStack> {
    private final long capacity;
    private final int width;
    private final int height;

    public ChemicalStackRenderer(long capacity, int width, int height) {
        this.capacity = capacity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(GuiGraphics graphics, ChemicalStack stack) {
        int filled = capacity <= 0 ? 0 : (int) (height * Math.min(1, (double) stack.getAmount() / capacity));
        // One fixed color, where Mekanism tints the bar with the chemical's own sprite.
        graphics.fill(0, height - filled, width, height, 0xFFB0B040);
    }
}
