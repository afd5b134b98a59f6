// Stand-in for Minecraft's data-generation RecipeOutput.
package net.minecraft.data.recipes;

public interface RecipeOutput {
}
