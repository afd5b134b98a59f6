/*
 * Builds tooltip lines for the three-slot drawer items. The item version reads the drawer's saved
 * block data from the stack and lists each slot that holds something, or shows a capacity of 700
 * when no data is stored. The fluid version always shows a fixed capacity of 10000.
 */
package com.valdavio.functionalstorage.threedrawers.util;

import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.util.NumberUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Shared tooltip text for the 3-slot item and fluid drawer items: the
 * capacity when the drawer is empty, otherwise the stored contents per slot.
 */
public final class DrawerTooltips {

    private DrawerTooltips() {
    }

    public static void appendItemDrawer(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        CompoundTag nbt = stack.get(FSAttachments.TILE);
        // No saved block data means the drawer has never stored anything, so only the capacity
        // line is added.
        if (nbt == null) {
            tooltip.add(Component.translatable("tooltip.functionalstorage_three_drawers.item_capacity", NumberUtils.getFormatedBigNumber(700)).withStyle(ChatFormatting.GRAY));
            return;
        }
        // `getCompound` yields an empty tag for missing keys, so absent handler data reads as zero
        // amounts and adds no lines rather than throwing.
        CompoundTag fsData = nbt.getCompound("handler").getCompound("TripleItems");
        HolderLookup.Provider registries = context.registries();
        // The contents header is added only once, just before the first non-empty slot. With
        // amounts 0, 5, 0, the tooltip gets the header and one line for slot 1. If all three
        // amounts are zero, nothing is added, not even the capacity line.
        boolean header = false;
        for (int slot = 0; slot < 3; slot++) {
            CompoundTag entry = fsData.getCompound(Integer.toString(slot));
            int amount = entry.getInt("Amount");
            if (amount > 0) {
                if (!header) {
                    tooltip.add(Component.translatable("drawer.block.contents").withStyle(ChatFormatting.GRAY));
                    header = true;
                }
                Component name = Component.translatable("tooltip.functionalstorage_three_drawers.unknown_item");
                // If registries are unavailable, the "Stack" key is missing, or the parsed stack
                // is empty, the slot keeps the unknown-item placeholder name.
                if (registries != null && entry.contains("Stack")) {
                    ItemStack contained = ItemStack.parseOptional(registries, entry.getCompound("Stack"));
                    if (!contained.isEmpty()) {
                        name = contained.getHoverName();
                    }
                }
                tooltip.add(Component.translatable("tooltip.functionalstorage_three_drawers.slot_contents", NumberUtils.getFormatedBigNumber(amount), name).withStyle(ChatFormatting.YELLOW));
            }
        }
    }

    /**
     * The stack is not read here, so the line is the same whether the drawer is empty or full.
     */
    public static void appendFluidDrawer(List<Component> tooltip) {
        tooltip.add(Component.translatable("tooltip.functionalstorage_three_drawers.fluid_capacity", NumberUtils.getFormatedBigNumber(10000)).withStyle(ChatFormatting.GRAY));
    }
}
