// Stand-in for Functional Storage's UpgradeItem: a storage or utility upgrade whose tooltip lists
// its behaviour.
package com.buuz135.functionalstorage.item;

import com.hrznstudio.titanium.item.BasicItem;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class UpgradeItem extends BasicItem {
    private final Type type;

    public UpgradeItem(Properties properties, Type type) {
        super(properties);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean hasTooltipDetails(@Nullable Key key) {
        return key == null;
    }

    @Override
    public void addTooltipDetails(@Nullable Key key, ItemStack stack, List<Component> tooltip, boolean advanced) {
        if (stack.has(FSAttachments.FUNCTIONAL_BEHAVIOR)) tooltip.addAll(stack.get(FSAttachments.FUNCTIONAL_BEHAVIOR).getTooltip());
    }

    /** A side named as seen from a drawer whose front is on the given face. */
    public static MutableComponent getRelativeDirection(Direction direction, Direction front) {
        String side;
        if (direction == front) side = "front";
        else if (direction == front.getOpposite()) side = "back";
        else if (front.getAxis().isVertical()) side = direction.getName();
        else if (direction == Direction.UP) side = "top";
        else if (direction == Direction.DOWN) side = "bottom";
        else side = direction == front.getClockWise() ? "left" : "right";
        return Component.translatable("direction.functionalstorage." + side);
    }

    public enum Type {
        STORAGE, UTILITY
    }
}
