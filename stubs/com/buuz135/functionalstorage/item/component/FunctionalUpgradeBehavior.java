// Stand-in for Functional Storage's FunctionalUpgradeBehavior: what a utility upgrade does each
// time the drawer runs it.
package com.buuz135.functionalstorage.item.component;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface FunctionalUpgradeBehavior {
    ResourceKey<Registry<MapCodec<? extends FunctionalUpgradeBehavior>>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("functionalstorage", "upgrade_behavior"));

    void work(Level level, BlockPos pos, ControllableDrawerTile<?> tile, ItemStack stack, int inventorySlot);

    default List<Component> getTooltip() {
        return new ArrayList<>();
    }

    MapCodec<? extends FunctionalUpgradeBehavior> codec();
}
