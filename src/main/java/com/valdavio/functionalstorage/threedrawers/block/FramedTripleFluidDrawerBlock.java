/*
 * Defines the framed three-slot fluid drawer block and its item. The tile factory builds a
 * FramedTripleFluidDrawerTile, using the tile type from the holder registered under
 * framed_fluid_3. Shapes come from TripleDrawerShapes, the same as for the item drawers. The
 * tooltip always states the fixed tank capacity and never reads stored contents.
 */
package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTripleFluidDrawerTile;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.block.FramedBlock;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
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
 * Framed variant of the three-slot fluid drawer.
 */
public class FramedTripleFluidDrawerBlock extends TripleBaseBlock<FluidDrawerTile> implements FramedBlock {

    /**
     * Shared with DrawerBlock, so lock checks written against the base property also read this
     * block's state.
     */
    public static final BooleanProperty LOCKED = DrawerBlock.LOCKED;

    public FramedTripleFluidDrawerBlock(BlockBehaviour.Properties properties) {
        // The declared tile class is the base mod's FluidDrawerTile, while the factory below
        // creates the framed subtype.
        super("framed_fluid_3", properties, FluidDrawerTile.class);
        setItemGroup(FunctionalStorage.TAB);
        // Each of these properties must exist in the block's state definition, or setValue fails.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING_HORIZONTAL_CUSTOM, Direction.NORTH)
                .setValue(RotatableBlock.FACING_ALL, Direction.DOWN)
                .setValue(LOCKED, false));
    }

    @Override
    public BlockEntityType.BlockEntitySupplier<FluidDrawerTile> getTileEntityFactory() {
        // Reads FRAMED_FLUID_DRAWER at tile creation, after initModules has assigned it.
        return (pos, state) -> {
            BlockWithTile def = FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER;
            BlockEntityType type = (BlockEntityType) def.type().get();
            return new FramedTripleFluidDrawerTile(this, type, pos, state);
        };
    }

    @Override
    public List<VoxelShape> getBoundingBoxes(BlockState state, BlockGetter reader, BlockPos pos) {
        // Returns three front shapes plus a full-block cube, computed from the facing and
        // sub-facing in the state.
        return TripleDrawerShapes.boundingBoxes(state);
    }

    @Override
    public Collection<VoxelShape> getHitShapes(BlockState state) {
        return TripleDrawerShapes.hitShapes(state);
    }

    /**
     * Empty, so no recipe comes from this block.
     */
    @Override
    public void registerRecipe(RecipeOutput consumer) {
    }

    public static class FramedTripleFluidDrawerItem extends BlockItem {
        public FramedTripleFluidDrawerItem(FramedTripleFluidDrawerBlock block, Item.Properties properties) {
            super(block, DeferredRegistryHelper.applyItemRegistrationId(properties.useBlockDescriptionPrefix()));
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
            super.appendHoverText(stack, ctx, display, tooltip, flag);
            // Shown whether or not the stack holds tile data; with a capacity of 10_000 the line
            // reads "3 x 10000 mB".
            tooltip.accept(Component.literal("3 x " + FunctionalStorageThreeDrawers.FLUID_TANK_CAPACITY + " mB")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
