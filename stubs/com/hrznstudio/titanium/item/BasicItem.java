// Stand-in for Titanium's BasicItem: an item whose tooltip details come from addTooltipDetails.
package com.hrznstudio.titanium.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.Nullable;

public class BasicItem extends Item {
    public BasicItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Only the keyless details are added in this stub; Titanium's BasicItem also adds each
        // Key's details while that key is held, or a hold-key hint otherwise.
        if (hasTooltipDetails(null)) {
            List<Component> details = new ArrayList<>();
            addTooltipDetails(null, stack, details, flag.isAdvanced());
            details.forEach(tooltip);
        }
    }

    public boolean hasTooltipDetails(@Nullable Key key) {
        return false;
    }

    public void addTooltipDetails(@Nullable Key key, ItemStack stack, List<Component> tooltip, boolean advanced) {
    }

    public enum Key {
        SHIFT, CTRL
    }
}
