/*
 * Supplies tint colours for framed drawers, both in the world and in inventories. It borrows the
 * colour of the first block in the frame design whose own colour handler gives a tint. Only tint
 * index 0 is coloured, and every other case returns white, 0xFFFFFF.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.valdavio.functionalstorage.threedrawers.block.TripleBaseBlock;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTile;
import com.buuz135.functionalstorage.block.FramedDrawerBlock;
import com.buuz135.functionalstorage.client.model.FramedDrawerModelData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class TripleFramedColors implements BlockColor, ItemColor {

    public int getColor(BlockState pState, BlockAndTintGetter pLevel, BlockPos pPos, int pTintIndex) {
        // The world tint needs both a level and a position to find the tile; any other tint index
        // stays white.
        if (pLevel != null && pPos != null && pTintIndex == 0) {
            BlockEntity tile = pLevel.getBlockEntity(pPos);
            if (tile instanceof FramedTile) {
                FramedDrawerModelData modelData = ((FramedTile)tile).getFramedDrawerModelData();
                if (modelData == null) {
                    return 0xFFFFFF;
                }

                for (Item item : modelData.getDesign().values()) {
                    // Triple drawer blocks in the design are skipped, so only other blocks supply
                    // a tint.
                    if (item instanceof BlockItem blockItem && !(blockItem.getBlock() instanceof TripleBaseBlock<?>)) {
                        int color = Minecraft.getInstance().getBlockColors().getColor(blockItem.getBlock().defaultBlockState(), pLevel, pPos, pTintIndex);
                        // A value of -1 means that block has no tint, and the search moves on to
                        // the next design entry in the map's iteration order.
                        if (color != -1) {
                            return color;
                        }
                    }
                }
            }
        }

        return 0xFFFFFF;
    }

    public int getColor(ItemStack pStack, int pTintIndex) {
        // The item variant reads the design from the stack's components and asks each design
        // item's item colour handler instead of a block handler.
        FramedDrawerModelData modelData = FramedDrawerBlock.getDrawerModelData(pStack);
        if (modelData != null && pTintIndex == 0) {
            for (Item item : modelData.getDesign().values()) {
                if (item instanceof BlockItem blockItem && !(blockItem.getBlock() instanceof TripleBaseBlock)) {
                    int color = Minecraft.getInstance().getItemColors().getColor(new ItemStack(item), pTintIndex);
                    if (color != -1) {
                        return color;
                    }
                }
            }
        }
        return 0xFFFFFF;
    }
}
