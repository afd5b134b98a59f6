/*
 * Defines the framed three-slot item drawer block and its item. The tile factory builds a
 * FramedTripleDrawerTile, using the tile type taken from the holder the mod class registered under
 * framed_3. Selection and collision shapes come from TripleDrawerShapes. The item's tooltip shows
 * the capacity when the stack carries no saved tile data, and otherwise lists each non-empty slot
 * stored in that data.
 */
package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.block.FramedBlock;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.hrznstudio.titanium.module.BlockWithTile;
import com.hrznstudio.titanium.module.DeferredRegistryHelper;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Framed variant of the three-slot item drawer.
 */
public class FramedTripleDrawerBlock extends TripleBaseBlock<TripleDrawerTile> implements FramedBlock {

    /**
     * Reuses the base mod's property object, so code that checks DrawerBlock.LOCKED reads this
     * block's lock state as well.
     */
    public static final BooleanProperty LOCKED = DrawerBlock.LOCKED;

    public FramedTripleDrawerBlock(BlockBehaviour.Properties properties) {
        super("framed_3", properties, TripleDrawerTile.class);
        setItemGroup(FunctionalStorage.TAB);
        // setValue fails on a property the state does not define, so FACING_HORIZONTAL_CUSTOM,
        // FACING_ALL and LOCKED must all be part of this block's state definition. New blocks face
        // north, point down on the all-direction axis and start unlocked.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING_HORIZONTAL_CUSTOM, Direction.NORTH)
                .setValue(RotatableBlock.FACING_ALL, Direction.DOWN)
                .setValue(LOCKED, false));
    }

    @Override
    public BlockEntityType.BlockEntitySupplier<TripleDrawerTile> getTileEntityFactory() {
        // The holder is read when a tile is created, not when the block is constructed, so it is
        // filled by the time the lambda runs. The returned FramedTripleDrawerTile satisfies the
        // supplier's declared TripleDrawerTile type.
        return (pos, state) -> {
            BlockWithTile def = FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER;
            BlockEntityType type = (BlockEntityType) def.type().get();
            return new FramedTripleDrawerTile(this, type, pos, state);
        };
    }

    @Override
    public List<VoxelShape> getBoundingBoxes(BlockState state, BlockGetter reader, BlockPos pos) {
        // The three front shapes for the current facing, followed by a full-block cube.
        return TripleDrawerShapes.boundingBoxes(state);
    }

    @Override
    public Collection<VoxelShape> getHitShapes(BlockState state) {
        return TripleDrawerShapes.hitShapes(state);
    }

    /**
     * Left empty, so this block adds no recipe through this hook.
     */
    @Override
    public void registerRecipe(RecipeOutput consumer) {
    }

    public static class FramedTripleDrawerItem extends BlockItem {
        public FramedTripleDrawerItem(FramedTripleDrawerBlock block, Item.Properties properties) {
            super(block, DeferredRegistryHelper.applyItemRegistrationId(properties.useBlockDescriptionPrefix()));
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, display, tooltip, flag);
            // A stack without saved tile data only shows the fixed capacity, for example "3 x 700
            // items".
            if (!stack.has(FSAttachments.TILE)) {
                tooltip.accept(Component.literal("3 x " + FunctionalStorageThreeDrawers.ITEM_SLOT_LIMIT + " items")
                        .withStyle(ChatFormatting.GRAY));
                return;
            }
            var tag = stack.get(FSAttachments.TILE);
            // A missing "handler" or "TripleItems" entry yields an empty compound rather than an
            // error. In that case the header below is still shown, but no slot lines follow.
            CompoundTag itemDrawers = tag.getCompoundOrEmpty("handler")
                    .getCompoundOrEmpty("TripleItems");
            tooltip.accept(Component.translatable("drawer.block.contents")
                    .withStyle(ChatFormatting.GRAY));
            // Lines appear in the order of the compound's key set. For example,
            // {"0":{Amount:64},"1":{Amount:0}} gives a single line, "- 64 items", because a
            // missing or zero Amount counts as 0 and is skipped.
            for (String key : itemDrawers.keySet()) {
                CompoundTag dataTag = itemDrawers.getCompoundOrEmpty(key);
                int amount = dataTag.getIntOr("Amount", 0);
                if (amount <= 0) {
                    continue;
                }
                tooltip.accept(Component.literal("- " + amount + " items")
                        .withStyle(ChatFormatting.YELLOW));
            }
        }
    }
}
