package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;

import java.util.Collection;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block for the three-tank fluid drawer. It is typed on FluidDrawerTile, but its factory builds
 * TripleFluidDrawerTile.
 */
public class TripleFluidDrawerBlock extends TripleBaseBlock<FluidDrawerTile> {

    public static final BooleanProperty LOCKED = DrawerBlock.LOCKED;

    public TripleFluidDrawerBlock(BlockBehaviour.Properties properties) {
        super("fluid_3", properties, FluidDrawerTile.class);
        this.setItemGroup(FunctionalStorage.TAB);
        // The default state faces north, has FACING_ALL set to down and starts unlocked.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING_HORIZONTAL_CUSTOM, Direction.NORTH)
                .setValue(FACING_ALL, Direction.DOWN)
                .setValue(LOCKED, false));
    }

    @Override
    public BlockEntityType.BlockEntitySupplier<FluidDrawerTile> getTileEntityFactory() {
        // The raw cast lets the registered type be passed where the tile constructor expects
        // BlockEntityType<FluidDrawerTile>.
        return (pos, state) -> new TripleFluidDrawerTile(this, (BlockEntityType) FunctionalStorageThreeDrawers.FLUID_DRAWER.type().get(), pos, state);
    }

    @Override
    public java.util.List<net.minecraft.world.phys.shapes.VoxelShape> getBoundingBoxes(BlockState state, net.minecraft.world.level.BlockGetter source, net.minecraft.core.BlockPos pos) {
        // Selection and hit shapes both come from TripleDrawerShapes, so they follow the same
        // block state.
        return TripleDrawerShapes.boundingBoxes(state);
    }

    @Override
    public Collection<VoxelShape> getHitShapes(BlockState state) {
        return TripleDrawerShapes.hitShapes(state);
    }

    /**
     * This block adds no recipe of its own here.
     */
    @Override
    public void registerRecipe(net.minecraft.data.recipes.RecipeOutput consumer) {
    }

    public static class TripleFluidDrawerItem extends net.minecraft.world.item.BlockItem {
        public TripleFluidDrawerItem(TripleFluidDrawerBlock block, net.minecraft.world.item.Item.Properties properties) {
            super(block, com.hrznstudio.titanium.module.DeferredRegistryHelper.applyItemRegistrationId(properties.useBlockDescriptionPrefix()));
        }

        @Override
        public void appendHoverText(ItemStack stack, net.minecraft.world.item.Item.TooltipContext context, net.minecraft.world.item.component.TooltipDisplay tooltipDisplay, java.util.function.Consumer<net.minecraft.network.chat.Component> tooltipComponents, net.minecraft.world.item.TooltipFlag tooltipFlag) {
            super.appendHoverText(stack, context, tooltipDisplay, tooltipComponents, tooltipFlag);
            // The tooltip is fixed text. It does not change with storage upgrades or with the
            // capacity the tile computes.
            tooltipComponents.accept(net.minecraft.network.chat.Component.literal("3 x " + FunctionalStorageThreeDrawers.FLUID_TANK_CAPACITY + " mB").withStyle(net.minecraft.ChatFormatting.GRAY));
        }
    }
}
