// Stand-in for Functional Storage's AndBehavior: runs every behaviour of its list.
package com.buuz135.functionalstorage.item.component;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record AndBehavior(List<FunctionalUpgradeBehavior> behaviors) implements FunctionalUpgradeBehavior {
    @Override
    public void work(Level level, BlockPos pos, ControllableDrawerTile<?> tile, ItemStack stack, int inventorySlot) {
        behaviors.forEach(behavior -> behavior.work(level, pos, tile, stack, inventorySlot));
    }

    @Override
    public List<Component> getTooltip() {
        List<Component> lines = new ArrayList<>();
        behaviors.forEach(behavior -> lines.addAll(behavior.getTooltip()));
        return lines;
    }

    @Override
    public MapCodec<? extends FunctionalUpgradeBehavior> codec() {
        // Throws instead of giving a codec, unlike Functional Storage, where this behaviour has a
        // codec that also writes its nested behaviours.
        throw new UnsupportedOperationException("This stand-in does not serialize nested behaviours");
    }
}
