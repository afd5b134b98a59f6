// Stand-in for Functional Storage's Utils: item stacks to and from tags (item id, count and the
// components that differ from the item's defaults).
package com.buuz135.functionalstorage.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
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
        CompoundTag components = new CompoundTag();
        // Only tag, integer, boolean and enum values are kept here, so a size modifier or upgrade
        // behaviour is dropped; the game's item stack codec writes each persistent component
        // through its own codec.
        stack.getComponentsPatch().values().forEach((type, value) -> {
            String key = type.toString();
            if (value instanceof Tag nbt) components.put(key, nbt.copy());
            else if (value instanceof Integer number) components.putInt(key, number);
            else if (value instanceof Boolean bool) components.putBoolean(key, bool);
            else if (value instanceof Enum<?> constant) components.putString(key, constant.name());
        });
        if (!components.keySet().isEmpty()) tag.put("components", components);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ItemStack deserialize(HolderLookup.Provider provider, CompoundTag tag) {
        if (!tag.contains("id")) return ItemStack.EMPTY;
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "")));
        if (item == null) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag components = tag.getCompoundOrEmpty("components");
        Map<DataComponentType<?>, Object> patch = new HashMap<>();
        for (String key : components.keySet()) {
            DataComponentType<?> type = DataComponentType.byName(key);
            if (type == null) continue;
            Object value = components.getRaw(key);
            if (value instanceof Tag nbt) value = nbt.copy();
            else if (value instanceof String name && type.valueClass().isEnum()) value = Enum.valueOf((Class) type.valueClass(), name);
            patch.put(type, value);
        }
        stack.applyComponents(new DataComponentPatch(patch));
        item.verifyComponentsAfterLoad(stack);
        return stack;
    }
}
