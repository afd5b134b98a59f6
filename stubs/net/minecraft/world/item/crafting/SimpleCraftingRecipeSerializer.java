// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: reads only the category.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.resources.Identifier;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T fromJson(Identifier id, JsonObject json) {
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        // An unknown category name throws IllegalArgumentException here, rather than the decode
        // error Minecraft gives.
        return factory.create(id, CraftingBookCategory.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    @FunctionalInterface
    public interface Factory<T extends CustomRecipe> {
        T create(Identifier id, CraftingBookCategory category);
    }
}
