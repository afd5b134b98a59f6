// Stand-in for Functional Storage's Drawer: a block with per-slot hit shapes on its front.
package com.buuz135.functionalstorage.block;

import java.util.Collection;

import net.minecraft.core.Direction;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface Drawer {
    /** The face the drawer's front is on. */
    DirectionProperty FACING_HORIZONTAL_CUSTOM = DirectionProperty.create("subfacing", Direction.values());

    Collection<VoxelShape> getHitShapes(BlockState state);

    void registerRecipe(RecipeOutput consumer);
}
