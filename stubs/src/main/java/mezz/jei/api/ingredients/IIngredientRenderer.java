// Stand-in for JEI's IIngredientRenderer: draws one ingredient.
package mezz.jei.api.ingredients;

import net.minecraft.client.gui.GuiGraphics;

public interface IIngredientRenderer<T> {
    void render(GuiGraphics graphics, T ingredient);
}
