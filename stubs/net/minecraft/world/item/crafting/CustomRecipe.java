// Stand-in for Minecraft's CustomRecipe: a crafting recipe whose logic is code, not a pattern.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.Identifier;

public abstract class CustomRecipe implements Recipe {
    private final Identifier id;
    private final CraftingBookCategory category;

    protected CustomRecipe(Identifier id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

}
