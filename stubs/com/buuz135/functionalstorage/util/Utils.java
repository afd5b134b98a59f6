// Stand-in for Functional Storage's Utils: item stacks to and from tags (item id and count).
package com.buuz135.functionalstorage.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Utils {
    private Utils() {
    }

    public static CompoundTag serialize(HolderLookup.Provider provider, ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        if (stack.isEmpty()) return tag;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        tag.putInt("count", stack.getCount());
        return tag;
    }

    public static ItemStack deserialize(HolderLookup.Provider provider, CompoundTag tag) {
        if (!tag.contains("id")) return ItemStack.EMPTY;
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "")));
        if (item == null) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        item.verifyComponentsAfterLoad(stack);
        return stack;
    }
}
