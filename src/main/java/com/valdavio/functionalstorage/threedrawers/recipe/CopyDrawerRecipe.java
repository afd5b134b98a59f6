/*
 * Shaped crafting recipe that builds its normal output and then copies the saved data of the first
 * triple drawer found in the grid onto it. Its serializer wraps the vanilla shaped serializer, so
 * the JSON and network formats match a plain shaped recipe.
 */
package com.valdavio.functionalstorage.threedrawers.recipe;

import com.valdavio.functionalstorage.threedrawers.block.TripleBaseBlock;
import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public final class CopyDrawerRecipe extends ShapedRecipe {

    /**
     * All three methods delegate to the shaped serializer: the two readers wrap the parsed shaped
     * recipe in this class, and the writer writes this recipe as a plain shaped one.
     */
    public static final RecipeSerializer<CopyDrawerRecipe> SERIALIZER = new RecipeSerializer<>() {

        private final ShapedRecipe.Serializer shaped = new ShapedRecipe.Serializer();

        @Override
        public CopyDrawerRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new CopyDrawerRecipe(shaped.m_6729_(id, json));
        }

        @Override
        public CopyDrawerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            return new CopyDrawerRecipe(this.shaped.m_8005_(id, buf));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, CopyDrawerRecipe recipe) {
            shaped.m_6178_(buf, recipe);
        }
    };

    /**
     * Private because instances come only from the serializer; every field of the parsed recipe is
     * copied so that the result override below applies.
     */
    private CopyDrawerRecipe(ShapedRecipe recipe) {
        super(recipe.m_6423_(), recipe.m_6076_(), recipe.m_245232_(), recipe.m_44220_(), recipe.m_44221_(), recipe.m_7527_(), recipe.m_8043_(RegistryAccess.f_243945_), recipe.m_271738_());
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        ItemStack result = super.m_5874_(container, access);
        // Slots are scanned in index order. Stacks that are not triple drawers, or that carry no
        // data, are skipped. The first drawer with data gives a copy of it and the loop stops, so
        // with two tagged drawers only the lower slot counts. If none is found, the normal result
        // is returned unchanged.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41720_() instanceof BlockItem blockItem && blockItem.m_40614_() instanceof TripleBaseBlock) {
                if (stack.m_41782_()) {
                    result.m_41751_(stack.m_41783_().m_6426_());
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }
}
