/*
 * Boots the mod with a datapack of two combination recipes and checks what the JEI plugin hands
 * the recording JeiRuntime: the recipe list, the four factory blocks as catalysts, one click area
 * on CombinationFactoryScreen, and the category title. It also checks the slot layout of the first
 * recipe and pixels of its drawn flow diagram. The full recipe carries one ingredient of every
 * kind, so each slot role and ingredient type appears in the layout.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solnovo.overmek.client.CombinationFactoryScreen;
import com.solnovo.overmek.client.jei.CombinationFactoryRecipeCategory;
import com.solnovo.overmek.factory.CombinationRecipeDefinition;
import com.solnovo.overmek.factory.CombinationRecipes;
import com.solnovo.overmek.registry.ModBlocks;

import host.JeiRuntime;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import mekanism.api.chemical.ChemicalStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OverMekJeiPluginTest {

    @Test
    void thePluginRegistersTheCategoryRecipesCatalystsAndClickArea(@TempDir Path pack) throws Exception {
        // The full recipe lists an unknown machine id between two Mekanism machines, with two
        // coal, 500 water and 30 oxygen in and one redstone and 5 hydrogen out; the second recipe
        // has no extra fields.
        JeiRuntime jei = TestHost.start(pack, TestHost.recipe("overmek:full", "mekanism:crusher,nothing:here,mekanism:combiner",
                "'item_inputs': [{'id': 'minecraft:coal', 'count': 2}], 'fluid_inputs': [{'id': 'minecraft:water', 'amount': 500}], "
                        + "'chemical_inputs': [{'id': 'mekanism:oxygen', 'amount': 30}], 'item_output': {'id': 'minecraft:redstone', 'count': 1}, "
                        + "'chemical_output': {'id': 'mekanism:hydrogen', 'amount': 5}", 0, 10, 1),
                TestHost.recipe("overmek:other", "mekanism:crusher", "", 0, 1, 1)).jei();
        List<CombinationRecipeDefinition> recipes = jei.recipes(CombinationFactoryRecipeCategory.TYPE);
        // The plugin must pass the loaded recipes in the same order that CombinationRecipes.all
        // returns them.
        assertEquals(CombinationRecipes.all(), recipes);
        assertEquals(2, recipes.size());
        assertEquals(List.of(ModBlocks.COMBINATION_FACTORY.get(), ModBlocks.BASIC_COMBINATION_FACTORY.get(),
                ModBlocks.ELITE_COMBINATION_FACTORY.get(), ModBlocks.ULTIMATE_COMBINATION_FACTORY.get()), jei.catalysts(CombinationFactoryRecipeCategory.TYPE));
        // Exactly one click area is expected: a 160 by 12 strip at 44,100 of the screen that leads
        // to this category only.
        assertEquals(List.of(new JeiRuntime.ClickArea(CombinationFactoryScreen.class, 44, 100, 160, 12, List.of(CombinationFactoryRecipeCategory.TYPE))),
                jei.clickAreas());

        @SuppressWarnings("unchecked")
        IRecipeCategory<CombinationRecipeDefinition> category =
                (IRecipeCategory<CombinationRecipeDefinition>) jei.categories().get(CombinationFactoryRecipeCategory.TYPE);
        assertEquals("Combination Factory", category.getTitle().getString());
        // Slots are recorded in the order setRecipe places them: 0 crusher, 1 combiner, 2 coal, 3
        // water, 4 oxygen, 5 redstone and 6 hydrogen. Catalysts and inputs step 20 pixels apart.
        List<JeiRuntime.SlotRecord> slots = jei.layout(category, recipes.get(0));
        // The unknown machine is left off the catalyst row with no gap.
        assertEquals(List.of("CATALYST 2,4", "CATALYST 22,4", "INPUT 2,34", "INPUT 22,34", "INPUT 42,34", "OUTPUT 184,34", "OUTPUT 204,34"),
                slots.stream().map(slot -> slot.role() + " " + slot.x() + "," + slot.y()).toList());
        assertEquals("1 mekanism:combiner", slots.get(1).ingredients().get(0).toString());
        assertEquals(500, ((FluidStack) slots.get(3).ingredients().get(0)).getAmount());
        assertEquals(30, ((ChemicalStack) slots.get(4).ingredients().get(0)).getAmount());
        assertEquals(1, ((ItemStack) slots.get(5).ingredients().get(0)).getCount());
        assertEquals(RecipeIngredientRole.OUTPUT, slots.get(6).role());
        // The category is drawn onto an image of its own width and height, so both its text and
        // its pixels can be checked.
        GuiGraphics graphics = jei.draw(category, recipes.get(0));
        List<String> drawn = graphics.drawnText().stream().map(GuiGraphics.DrawnText::text).toList();
        assertTrue(drawn.containsAll(List.of("Machines", "Flow", "RAW", "M", "OUT")));
        // The RAW to M edge runs along y 93 between the boxes; RAW's border starts at 20,88.
        assertEquals(0xFF707070, graphics.image().getRGB(56, 93));
        assertEquals(0xFF2F7D52, graphics.image().getRGB(20, 88));
    }
}
