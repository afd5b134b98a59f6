/*
 * Defines a horizontal three-compartment fluid drawer block and its item form. The tile factory
 * builds a TripleFluidDrawerTile for each placed block. Collision boxes and hit shapes both come
 * from TripleDrawerShapes, chosen from the block state. The block adds no recipes, and the nested
 * item adds a capacity line to its tooltip.
 */
package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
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

public class TripleFluidDrawerBlock extends TripleBaseBlock<FluidDrawerTile> {

    /**
     * Reuses the base drawer block's lock property rather than defining a new one, so state values
     * set through DrawerBlock.LOCKED apply to this block as well.
     */
    public static final BooleanProperty LOCKED = DrawerBlock.LOCKED;

    public TripleFluidDrawerBlock(BlockBehaviour.Properties properties) {
        // "fluid_3" is the name handed to the base block, and FluidDrawerTile.class matches the
        // generic tile type the factory below must return.
        super("fluid_3", properties, FluidDrawerTile.class);
        this.setItemGroup(FunctionalStorage.TAB);
        // The default state faces north horizontally, has FACING_ALL pointing down and is
        // unlocked; every property the block state uses needs a value here.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING_HORIZONTAL_CUSTOM, Direction.NORTH)
                .setValue(FACING_ALL, Direction.DOWN)
                .setValue(LOCKED, false));
    }

    @Override
    public BlockEntityType.BlockEntitySupplier<FluidDrawerTile> getTileEntityFactory() {
        // Builds the TripleFluidDrawerTile subclass although the factory is typed for
        // FluidDrawerTile; the raw cast lets the registered type's generic parameter fit the tile
        // constructor.
        return (pos, state) -> new TripleFluidDrawerTile(this, (BlockEntityType) FunctionalStorageThreeDrawers.FLUID_DRAWER.type().get(), pos, state);
    }

    @Override
    public List<VoxelShape> getBoundingBoxes(BlockState state, BlockGetter source, BlockPos pos) {
        return TripleDrawerShapes.boundingBoxes(state);
    }

    @Override
    public Collection<VoxelShape> getHitShapes(BlockState state) {
        return TripleDrawerShapes.hitShapes(state);
    }

    /**
     * Left empty, so this hook contributes no crafting recipe for the block.
     */
    @Override
    public void registerRecipe(RecipeOutput consumer) {
    }

    public static class TripleFluidDrawerItem extends BlockItem {
        public TripleFluidDrawerItem(TripleFluidDrawerBlock block, Item.Properties properties) {
            // Applies the registry id and the block's description prefix to the properties before
            // handing them to BlockItem, so the item uses the block's name.
            super(block, DeferredRegistryHelper.applyItemRegistrationId(properties.useBlockDescriptionPrefix()));
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipComponents, TooltipFlag tooltipFlag) {
            super.appendHoverText(stack, context, tooltipDisplay, tooltipComponents, tooltipFlag);
            // Appended as literal text rather than a translation key, after the base lines; for
            // example, a capacity constant of 16000 would read "3 x 16000 mB".
            tooltipComponents.accept(Component.literal("3 x " + FunctionalStorageThreeDrawers.FLUID_TANK_CAPACITY + " mB").withStyle(ChatFormatting.GRAY));
        }
    }
}
