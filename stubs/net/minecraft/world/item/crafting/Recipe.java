// Stand-in for Minecraft's Recipe, in the container form that this build's recipe is written for.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe {
    boolean matches(Container container, Level level);

    ItemStack assemble(Container container, RegistryAccess registryAccess);

    boolean canCraftInDimensions(int width, int height);

    RecipeSerializer<?> getSerializer();
}
