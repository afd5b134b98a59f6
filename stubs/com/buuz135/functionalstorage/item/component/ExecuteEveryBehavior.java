// Stand-in for Functional Storage's ExecuteEveryBehavior: runs its behaviour on game ticks that
// are a multiple of ticks.
package com.buuz135.functionalstorage.item.component;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ExecuteEveryBehavior(int ticks, FunctionalUpgradeBehavior behavior) implements FunctionalUpgradeBehavior {
    @Override
    public void work(Level level, BlockPos pos, ControllableDrawerTile<?> tile, ItemStack stack, int inventorySlot) {
        if (level.getGameTime() % ticks == 0) behavior.work(level, pos, tile, stack, inventorySlot);
    }

    @Override
    public List<Component> getTooltip() {
        return behavior.getTooltip();
    }

    @Override
    public MapCodec<? extends FunctionalUpgradeBehavior> codec() {
        // Throws instead of giving a codec, unlike Functional Storage, where this behaviour has a
        // codec that also writes the behaviour it wraps.
        throw new UnsupportedOperationException("This stand-in does not serialize nested behaviours");
    }
}
