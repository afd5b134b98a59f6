package com.valdavio.functionalstorage.threedrawers.block;

import com.buuz135.functionalstorage.block.Drawer;
import com.hrznstudio.titanium.block.RotatableBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Hit shapes for the three drawer fronts: two small fronts side by side and
 * one wide front beside them, placed on the face the block is facing.
 */
final class TripleDrawerShapes {
    private TripleDrawerShapes() {
    }

    /**
     * Every list has the two small fronts first and the wide front last. Each box is 1/16 deep on
     * the facing face, inset 1/16 from the edges. Small fronts span 1/16 to 7/16 and 9/16 to
     * 15/16, leaving a 2/16 gap. The wide front spans 14/16.
     */
    static List<VoxelShape> hitShapes(BlockState state) {
        Direction facing = state.getValue(Drawer.FACING_HORIZONTAL_CUSTOM);
        // States without FACING_ALL fall back to NORTH.
        Direction subFacing = state.hasProperty(RotatableBlock.FACING_ALL)
                ? state.getValue(RotatableBlock.FACING_ALL)
                : Direction.NORTH;
        // NORTH, and any value not listed, uses the north layout.
        return switch (facing) {
            case SOUTH -> horizontalSouth();
            case WEST -> horizontalWest();
            case EAST -> horizontalEast();
            case UP -> top(subFacing);
            case DOWN -> bottom(subFacing);
            default -> horizontalNorth();
        };
    }

    static List<VoxelShape> boundingBoxes(BlockState state) {
        // List.of is immutable, so the shapes are copied before the full block is appended last.
        List<VoxelShape> shapes = new ArrayList<>(hitShapes(state));
        shapes.add(Shapes.block());
        return shapes;
    }

    private static List<VoxelShape> horizontalNorth() {
        return List.of(
            Shapes.box(0.5625, 0.5625, 0.0000, 0.9375, 0.9375, 0.0625),
            Shapes.box(0.0625, 0.5625, 0.0000, 0.4375, 0.9375, 0.0625),
            Shapes.box(0.0625, 0.0625, 0.0000, 0.9375, 0.4375, 0.0625)
        );
    }

    /**
     * x is mirrored against north, so the small fronts swap sides and keep the same left/right
     * order seen from the front.
     */
    private static List<VoxelShape> horizontalSouth() {
        return List.of(
            Shapes.box(0.0625, 0.5625, 0.9375, 0.4375, 0.9375, 1.0000),
            Shapes.box(0.5625, 0.5625, 0.9375, 0.9375, 0.9375, 1.0000),
            Shapes.box(0.0625, 0.0625, 0.9375, 0.9375, 0.4375, 1.0000)
        );
    }

    private static List<VoxelShape> horizontalWest() {
        return List.of(
            Shapes.box(0.0000, 0.5625, 0.0625, 0.0625, 0.9375, 0.4375),
            Shapes.box(0.0000, 0.5625, 0.5625, 0.0625, 0.9375, 0.9375),
            Shapes.box(0.0000, 0.0625, 0.0625, 0.0625, 0.4375, 0.9375)
        );
    }

    private static List<VoxelShape> horizontalEast() {
        return List.of(
            Shapes.box(0.9375, 0.5625, 0.5625, 1.0000, 0.9375, 0.9375),
            Shapes.box(0.9375, 0.5625, 0.0625, 1.0000, 0.9375, 0.4375),
            Shapes.box(0.9375, 0.0625, 0.0625, 1.0000, 0.4375, 0.9375)
        );
    }

    /** Slot 0 lies counter-clockwise of slot 1, seen from above. */
    private static List<VoxelShape> top(Direction subFacing) {
        return orientVertical(0.9375, 1.0000, subFacing, subFacing.getClockWise().getOpposite());
    }

    /** Mirrored against the top: slot 0 lies clockwise of slot 1, seen from above. */
    private static List<VoxelShape> bottom(Direction subFacing) {
        return orientVertical(0.0000, 0.0625, subFacing, subFacing.getClockWise());
    }

    /**
     * The small fronts lie in the half toward subFacing, slot 0 in the quarter toward first. The
     * wide front fills the other half.
     */
    private static List<VoxelShape> orientVertical(double minY, double maxY, Direction subFacing, Direction first) {
        return List.of(
            verticalBox(minY, maxY, subFacing, first),
            verticalBox(minY, maxY, subFacing, first.getOpposite()),
            verticalBox(minY, maxY, subFacing.getOpposite())
        );
    }

    /** The face inset 1/16 from its edges, narrowed to the half toward each given direction. */
    private static VoxelShape verticalBox(double minY, double maxY, Direction... sides) {
        double[] x = {0.0625, 0.9375};
        double[] z = {0.0625, 0.9375};
        for (Direction side : sides) {
            double[] range = side.getAxis() == Direction.Axis.X ? x : z;
            if (side.getStepX() + side.getStepZ() > 0) range[0] = 0.5625;
            else range[1] = 0.4375;
        }
        return Shapes.box(x[0], minY, z[0], x[1], maxY, z[1]);
    }
}
