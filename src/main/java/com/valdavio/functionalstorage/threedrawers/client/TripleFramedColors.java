package com.valdavio.functionalstorage.threedrawers.client;

import com.valdavio.functionalstorage.threedrawers.block.TripleBaseBlock;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTile;
import com.buuz135.functionalstorage.block.FramedDrawerBlock;
import com.buuz135.functionalstorage.client.model.FramedDrawerModelData;

import java.util.Iterator;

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

/**
 * Tints framed triple drawers with the color of the first block in their design that has a color
 * of its own. Only tint index 0 is tinted.
 */
public final class TripleFramedColors implements BlockColor, ItemColor {
    public TripleFramedColors() {
    }

    public int getColor(BlockState pState, BlockAndTintGetter pLevel, BlockPos pPos, int pTintIndex) {
        if (pLevel != null && pPos != null && pTintIndex == 0) {
            BlockEntity tile = pLevel.getBlockEntity(pPos);
            if (tile instanceof FramedTile) {
                FramedDrawerModelData modelData = ((FramedTile)tile).getFramedDrawerModelData();
                if (modelData == null) {
                    // 0xFFFFFF is full white, which leaves the texture untinted.
                    return 16777215;
                }

                Iterator designItems = modelData.getDesign().values().iterator();

                while(true) {
                    Item item;
                    do {
                        if (!designItems.hasNext()) {
                            return 16777215;
                        }

                        item = (Item)designItems.next();
                    } while(!(item instanceof BlockItem));

                    BlockItem blockItem = (BlockItem)item;
                    // Triple drawers in the design are skipped. Asking for their color would call
                    // this handler again for the same position and tile.
                    if (!(blockItem.getBlock() instanceof TripleBaseBlock<?>)) {
                        int color = Minecraft.getInstance().getBlockColors().getColor(blockItem.getBlock().defaultBlockState(), pLevel, pPos, pTintIndex);
                        // A color of -1 means that block gave no tint, so the search moves on to
                        // the next design item.
                        if (color != -1) {
                            return color;
                        }
                    }
                }
            }
        }

        return 16777215;
    }

    public int getColor(ItemStack pStack, int pTintIndex) {
        // Works from the stack's design alone, so no world or tile is needed.
        FramedDrawerModelData modelData = FramedDrawerBlock.getDrawerModelData(pStack);
        if (modelData != null && pTintIndex == 0) {
            Iterator designItems = modelData.getDesign().values().iterator();

            while(true) {
                Item item;
                do {
                    if (!designItems.hasNext()) {
                        return 16777215;
                    }

                    item = (Item)designItems.next();
                } while(!(item instanceof BlockItem));

                BlockItem blockItem = (BlockItem)item;
                // Triple drawers are skipped here too, matching the block-color lookup.
                if (!(blockItem.getBlock() instanceof TripleBaseBlock)) {
                    int color = Minecraft.getInstance().getItemColors().getColor(new ItemStack(item), pTintIndex);
                    if (color != -1) {
                        return color;
                    }
                }
            }
        } else {
            return 16777215;
        }
    }
}
