// Stand-in for Minecraft's RecipeSerializer: builds a recipe from its data file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public interface RecipeSerializer<T extends Recipe> {
    T fromJson(Identifier id, JsonObject json);
}
