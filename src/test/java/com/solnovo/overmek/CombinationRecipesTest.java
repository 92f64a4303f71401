/*
 * Tests loading combination recipes from a datapack. Valid recipes load sorted by id, with missing
 * sections empty or null. Files without ticks or with a non-numeric count are skipped. runnableBy
 * filters by tier, and a restart replaces the earlier set.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.solnovo.overmek.factory.CombinationFactoryTier;
import com.solnovo.overmek.factory.CombinationRecipeDefinition;
import com.solnovo.overmek.factory.CombinationRecipes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombinationRecipesTest {

    @Test
    void datapackRecipesLoadSortedWithDefaultsAndBadFilesSkipped(@TempDir Path pack) throws Exception {
        // Two valid recipes and two bad ones: one has no ticks, and one has the count "x".
        TestHost.start(pack,
                TestHost.recipe("zeta:first", "mekanism:crusher", "'item_output': {'id': 'minecraft:coal', 'count': 2}", 0, 20, 10),
                TestHost.recipe("alpha:second", "mekanism:crusher,mekanism:combiner", "", 2, 40, 5),
                "{'id': 'alpha:no_ticks', 'required_machines': [], 'min_tier': 0, 'energy_per_tick': 1}",
                "{'id': 'alpha:bad_amount', 'required_machines': [], 'item_inputs': [{'id': 'minecraft:coal', 'count': 'x'}], 'min_tier': 0, 'ticks': 1, 'energy_per_tick': 1}");
        List<CombinationRecipeDefinition> recipes = CombinationRecipes.all();
        // alpha:second sorts before zeta:first, and neither bad file appears.
        assertEquals(List.of(ResourceLocation.parse("alpha:second"), ResourceLocation.parse("zeta:first")),
                recipes.stream().map(CombinationRecipeDefinition::id).toList());
        // With an empty body, every input list is empty and the outputs and flow are null.
        CombinationRecipeDefinition second = recipes.get(0);
        assertEquals(List.of(), second.itemInputs());
        assertEquals(List.of(), second.fluidInputs());
        assertEquals(List.of(), second.chemicalInputs());
        assertNull(second.itemOutput());
        assertNull(second.chemicalOutput());
        assertNull(second.flow());
        assertEquals(40, second.ticks());
        assertEquals(new CombinationRecipeDefinition.ItemAmount(ResourceLocation.parse("minecraft:coal"), 2), recipes.get(1).itemOutput());
        // min_tier 2 is left out below ELITE.
        assertEquals(List.of(recipes.get(1)), CombinationRecipes.runnableBy(CombinationFactoryTier.BASIC));
        // ELITE runs both recipes, in the same order as all().
        assertEquals(recipes, CombinationRecipes.runnableBy(CombinationFactoryTier.ELITE));
    }

    @Test
    void aReloadReplacesTheRecipes(@TempDir Path first, @TempDir Path second) throws Exception {
        TestHost.start(first, TestHost.recipe("overmek:old", "mekanism:crusher", "", 0, 1, 1));
        // Starting again with an empty pack leaves no recipes, so nothing from the first pack
        // carries over.
        TestHost.start(second);
        assertEquals(List.of(), CombinationRecipes.all());
    }
}
