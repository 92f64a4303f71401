// Stand-in for JEI's IGuiHandlerRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

public interface IGuiHandlerRegistration {
    /** Clicking this area of a screen of the class shows the recipe types. */
    void addRecipeClickArea(Class<?> screenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes);
}
