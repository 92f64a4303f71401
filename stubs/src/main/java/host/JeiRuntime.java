// Stand-in for JEI's runtime: runs a plugin's registration and records what it registers.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<RecipeType<?>, List<ItemLike>> catalysts = new HashMap<>();
    private final List<ClickArea> clickAreas = new ArrayList<>();

    /**
     * Only these four registration hooks run, in this order; JEI also calls others on a plugin,
     * such as registerItemSubtypes and registerRecipeTransferHandlers, which this stub never
     * calls.
     */
    public void run(IModPlugin plugin) {
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
        plugin.registerGuiHandlers(this);
    }

    public Map<RecipeType<?>, IRecipeCategory<?>> categories() {
        return categories;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    public List<ItemLike> catalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    public List<ClickArea> clickAreas() {
        return clickAreas;
    }

    /** Runs the category's setRecipe and returns the slots it placed, in order. */
    public <T> List<SlotRecord> layout(IRecipeCategory<T> category, T recipe) {
        List<SlotRecord> slots = new ArrayList<>();
        // The focus group argument is null here, where JEI passes a focus group object, so a
        // category laid out by this stub must not read it.
        category.setRecipe((role, x, y) -> {
            SlotRecord slot = new SlotRecord(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new SlotBuilder(slot.ingredients());
        }, recipe, null);
        return slots;
    }

    public <T> GuiGraphics draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphics graphics = new GuiGraphics(category.getWidth(), category.getHeight());
        // Passes null for the recipe slots view, where JEI passes the recipe's laid-out slots.
        category.draw(recipe, null, graphics, 0, 0);
        return graphics;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            categories.put(category.getRecipeType(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalysts(RecipeType<?> type, ItemLike... added) {
        catalysts.computeIfAbsent(type, t -> new ArrayList<>()).addAll(List.of(added));
    }

    @Override
    public void addRecipeClickArea(Class<?> screen, int x, int y, int width, int height, RecipeType<?>... types) {
        clickAreas.add(new ClickArea(screen, x, y, width, height, List.of(types)));
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new Drawable(width, height, (graphics, x, y) -> {
        });
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) {
        // Draws only a gray 16 by 16 frame, where JEI renders the item itself.
        return new Drawable(16, 16, (graphics, x, y) -> {
            graphics.hLine(x, x + 15, y, 0xFF8B8B8B);
            graphics.hLine(x, x + 15, y + 15, 0xFF8B8B8B);
            graphics.vLine(x, y, y + 15, 0xFF8B8B8B);
            graphics.vLine(x + 15, y, y + 15, 0xFF8B8B8B);
        });
    }

    /** A shaft and a head narrowing to a point at the right. */
    @Override
    public IDrawable getRecipeArrow() {
        return new Drawable(24, 17, (graphics, x, y) -> {
            graphics.fill(x, y + 7, x + 16, y + 10, 0xFF8B8B8B);
            for (int i = 0; i < 8; i++) {
                graphics.fill(x + 16 + i, y + 1 + i, x + 17 + i, y + 16 - i, 0xFF8B8B8B);
            }
        });
    }

    public record ClickArea(Class<?> screen, int x, int y, int width, int height, List<RecipeType<?>> types) {
    }

    public record SlotRecord(RecipeIngredientRole role, int x, int y, List<Object> ingredients) {
    }

    private interface Painter {
        void paint(GuiGraphics graphics, int x, int y);
    }

    private record Drawable(int width, int height, Painter painter) implements IDrawable {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics graphics, int x, int y) {
            painter.paint(graphics, x, y);
        }
    }

    /** Records the ingredients; backgrounds and renderers only change how JEI draws the slot. */
    private record SlotBuilder(List<Object> ingredients) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            return this;
        }

        @Override
        public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) {
            ingredients.add(new FluidStack(fluid, (int) amount));
            return this;
        }

        @Override
        public <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer) {
            return this;
        }

        @Override
        public <T> IRecipeSlotBuilder addIngredient(IIngredientType<T> type, T ingredient) {
            ingredients.add(ingredient);
            return this;
        }
    }
}
