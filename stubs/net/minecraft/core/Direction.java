// Stand-in for Minecraft's Direction, in the game's order DOWN, UP, NORTH, SOUTH, WEST, EAST.
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() {
        return x;
    }

    public int getStepY() {
        return y;
    }

    public int getStepZ() {
        return z;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    /** Clockwise turn seen from above; vertical directions stay. */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            // Up and down come back unchanged here, while the game's getClockWise throws
            // IllegalStateException for them.
            default -> this;
        };
    }

    /** The horizontal direction of a yaw in degrees (0 = south, 90 = west). */
    public static Direction fromYRot(double yRot) {
        int quarter = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[quarter];
    }

    /** The direction closest to a vector. */
    public static Direction getApproximateNearest(Vec3 vec) {
        Direction best = NORTH;
        double bestDot = -Double.MAX_VALUE;
        for (Direction direction : values()) {
            double dot = vec.x * direction.x + vec.y * direction.y + vec.z * direction.z;
            if (dot > bestDot) {
                bestDot = dot;
                best = direction;
            }
        }
        return best;
    }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }

        public boolean isVertical() {
            return this == Y;
        }
    }
}
