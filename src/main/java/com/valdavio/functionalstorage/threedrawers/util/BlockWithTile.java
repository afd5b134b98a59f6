/*
 * Pairs a block's registry object with its block entity type's registry object and gives direct
 * access to the block and its item. The getters resolve the registry object on every call, so they
 * only work once registration has filled it.
 */
package com.valdavio.functionalstorage.threedrawers.util;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

public record BlockWithTile(RegistryObject<Block> block, RegistryObject<BlockEntityType<?>> type) {

    /**
     * The pair's left side becomes the block and its right side the block entity type.
     */
    public static BlockWithTile wrap(Pair<RegistryObject<Block>,RegistryObject<BlockEntityType<?>>> registryObjectRegistryObjectPair) {
        return new BlockWithTile(registryObjectRegistryObjectPair.getLeft(), registryObjectRegistryObjectPair.getRight());
    }

    public Block getBlock() {
        return block.get();
    }

    public Item asItem() {
        return this.getBlock().m_5456_();
    }
}
