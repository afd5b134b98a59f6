/*
 * Defines the three-slot item drawer that exists once per wood type, together with its item. The
 * stored wood type sets the registry name, selects the entry in ITEM_DRAWERS whose tile type the
 * factory uses, and is passed on to each new tile. The item's tooltip either shows the capacity or
 * lists the stored slot amounts read from saved tile data.
 */
package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.util.AddonWoodType;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.DrawerBlock;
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
 * Three-slot item drawer block for one wood type.
 */
public class TripleDrawerBlock extends TripleBaseBlock<TripleDrawerTile> {

    public static final BooleanProperty LOCKED = DrawerBlock.LOCKED;

    /**
     * Fixed at construction. The registry name, the tile-type lookup and each created tile all
     * depend on it.
     */
    private final AddonWoodType woodType;

    public TripleDrawerBlock(AddonWoodType woodType, BlockBehaviour.Properties properties) {
        // Must match the id initModules registers this block under, because both are built as
        // getName() + "_3".
        super(woodType.getName() + "_3", properties, TripleDrawerTile.class);
        this.woodType = woodType;
        setItemGroup(FunctionalStorage.TAB);
        // All three properties must be part of the state definition, or setValue fails. New
        // drawers face north, point down on the all-direction axis and start unlocked.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING_HORIZONTAL_CUSTOM, Direction.NORTH)
                .setValue(RotatableBlock.FACING_ALL, Direction.DOWN)
                .setValue(LOCKED, false));
    }

    @Override
    public BlockEntityType.BlockEntitySupplier<TripleDrawerTile> getTileEntityFactory() {
        return (pos, state) -> {
            // The lookup happens when a tile is created. A wood type with no entry in ITEM_DRAWERS
            // would leave def null, and the next line would fail.
            BlockWithTile def = FunctionalStorageThreeDrawers.ITEM_DRAWERS.get(woodType);
            BlockEntityType type = (BlockEntityType) def.type().get();
            return new TripleDrawerTile(this, type, pos, state, woodType);
        };
    }

    @Override
    public List<VoxelShape> getBoundingBoxes(BlockState state, BlockGetter reader, BlockPos pos) {
        // Adds a full-block cube after the three front shapes for the current facing.
        return TripleDrawerShapes.boundingBoxes(state);
    }

    @Override
    public Collection<VoxelShape> getHitShapes(BlockState state) {
        return TripleDrawerShapes.hitShapes(state);
    }

    @Override
    public void registerRecipe(RecipeOutput consumer) {
    }

    public AddonWoodType getWoodType() {
        return woodType;
    }

    public static class TripleDrawerItem extends BlockItem {
        /**
         * Holds the block this item was built with, already typed as TripleDrawerBlock, so callers
         * of getDrawerBlock need no cast.
         */
        private final TripleDrawerBlock drawerBlock;

        public TripleDrawerItem(TripleDrawerBlock block, Item.Properties properties) {
            super(block, DeferredRegistryHelper.applyItemRegistrationId(properties.useBlockDescriptionPrefix()));
            this.drawerBlock = block;
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, display, tooltip, flag);
            // Without saved tile data, only the capacity is shown: "3 x 700 items".
            if (!stack.has(FSAttachments.TILE)) {
                tooltip.accept(Component.literal("3 x " + FunctionalStorageThreeDrawers.ITEM_SLOT_LIMIT + " items")
                        .withStyle(ChatFormatting.GRAY));
                return;
            }
            var tag = stack.get(FSAttachments.TILE);
            // Missing nested compounds come back empty, so a stack whose data lacks these keys
            // shows the header and no slot lines.
            CompoundTag itemDrawers = tag.getCompoundOrEmpty("handler")
                    .getCompoundOrEmpty("TripleItems");
            tooltip.accept(Component.translatable("drawer.block.contents")
                    .withStyle(ChatFormatting.GRAY));
            for (String key : itemDrawers.keySet()) {
                CompoundTag dataTag = itemDrawers.getCompoundOrEmpty(key);
                // A missing Amount reads as 0. Zero or negative slots are skipped, so
                // {"0":{Amount:12},"2":{}} produces a single line, "- 12 items".
                int amount = dataTag.getIntOr("Amount", 0);
                if (amount <= 0) {
                    continue;
                }
                tooltip.accept(Component.literal("- " + amount + " items")
                        .withStyle(ChatFormatting.YELLOW));
            }
        }

        public TripleDrawerBlock getDrawerBlock() {
            return drawerBlock;
        }
    }
}
