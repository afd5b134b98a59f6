// Stand-in for Functional Storage's FramedDrawerBlock helpers: a framed drawer item's design.
package com.buuz135.functionalstorage.block;

import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.util.CustomFramedDrawerModelData;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FramedDrawerBlock {
    private FramedDrawerBlock() {
    }

    /** The design of a framed drawer item, or null when it has none. */
    public static CustomFramedDrawerModelData getDrawerModelData(ItemStack stack) {
        return stack.has(FSAttachments.STYLE) ? CustomFramedDrawerModelData.fromNBT(stack.get(FSAttachments.STYLE)) : null;
    }

    /** One framed drawer with the first block as its sides, the second as its front and an optional divider. */
    public static ItemStack fill(ItemStack side, ItemStack front, ItemStack drawer, ItemStack divider) {
        Map<String, Item> design = new LinkedHashMap<>();
        design.put("side", side.getItem());
        design.put("front", front.getItem());
        if (!divider.isEmpty()) design.put("front_divider", divider.getItem());
        ItemStack result = drawer.copyWithCount(1);
        result.set(FSAttachments.STYLE, new CustomFramedDrawerModelData(design).serializeNBT());
        return result;
    }
}
