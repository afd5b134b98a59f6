// Stand-in for Titanium's BlockWithTile: the block, item and block entity type registered together.
package com.hrznstudio.titanium.module;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public record BlockWithTile(DeferredHolder<Block, Block> block, DeferredHolder<Item, Item> item,
                            DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> type) implements ItemLike {
    @Override
    public Item asItem() {
        return item.get();
    }
}
