// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * Only these five registries exist here, each starting empty.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = Registry.of(Registries.BLOCK);
    public static final Registry<Item> ITEM = Registry.of(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = Registry.of(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<Fluid> FLUID = Registry.of(Registries.FLUID);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = Registry.of(Registries.RECIPE_SERIALIZER);

    private BuiltInRegistries() {
    }
}
