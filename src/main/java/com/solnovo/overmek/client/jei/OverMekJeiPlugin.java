/*
 * Connects the combination factory to JEI. JEI finds this class through the annotation and then
 * calls its registration methods. It registers the recipe category, fills it with every recipe
 * from CombinationRecipes.all(), lists the factory blocks as catalysts, and adds a click area on
 * the factory screen that opens the category. Each registration is keyed by the category's TYPE.
 */
package com.solnovo.overmek.client.jei;

import com.solnovo.overmek.client.CombinationFactoryScreen;
import com.solnovo.overmek.factory.CombinationRecipes;
import com.solnovo.overmek.registry.ModBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class OverMekJeiPlugin implements IModPlugin {
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("overmek", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category is built here because it needs JEI's gui helper to make its icon, arrow and
        // background.
        registration.addRecipeCategories(new CombinationFactoryRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(CombinationFactoryRecipeCategory.TYPE, CombinationRecipes.all());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Any of the four factory blocks is shown as able to craft these recipes.
        registration.addRecipeCatalysts(CombinationFactoryRecipeCategory.TYPE,
            ModBlocks.COMBINATION_FACTORY.get(),
            ModBlocks.BASIC_COMBINATION_FACTORY.get(),
            ModBlocks.ELITE_COMBINATION_FACTORY.get(),
            ModBlocks.ULTIMATE_COMBINATION_FACTORY.get());
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // A 160 by 12 area at (44,100) in the factory screen's coordinates opens this category
        // when clicked.
        registration.addRecipeClickArea(CombinationFactoryScreen.class, 44, 100, 160, 12, CombinationFactoryRecipeCategory.TYPE);
    }
}
