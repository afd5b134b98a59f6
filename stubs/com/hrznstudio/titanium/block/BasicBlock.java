// Stand-in for Titanium's BasicBlock: custom selection boxes and drops spilled on removal.
package com.hrznstudio.titanium.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BasicBlock extends Block {
    private final String name;
    private CreativeModeTab itemGroup;

    public BasicBlock(String name, Properties properties) {
        super(properties);
        this.name = name;
    }

    public void setItemGroup(CreativeModeTab group) {
        this.itemGroup = group;
    }

    public boolean hasCustomBoxes(BlockState state, BlockGetter world, BlockPos pos) {
        return false;
    }

    public boolean hasIndividualRenderVoxelShape() {
        return false;
    }

    public List<VoxelShape> getBoundingBoxes(BlockState state, BlockGetter source, BlockPos pos) {
        return List.of();
    }

    /** With custom boxes, the outline is their union. */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        List<VoxelShape> boxes = getBoundingBoxes(state, level, pos);
        if (!hasCustomBoxes(state, level, pos) || boxes.isEmpty()) return Shapes.block();
        return Shapes.or(boxes.get(0), boxes.subList(1, boxes.size()).toArray(new VoxelShape[0]));
    }

    /** What the block spills when it is removed. */
    public NonNullList<ItemStack> getDynamicDrops(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        return NonNullList.create();
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.is(newState.getBlock())) {
            for (ItemStack stack : getDynamicDrops(state, level, pos, newState, isMoving)) {
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }
}
