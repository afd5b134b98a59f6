// Stand-in for Minecraft's BlockPlaceContext: placing against a clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.getHitResult());
    }

    /** The block goes next to the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return super.getClickedPos().relative(getClickedFace());
    }

    /** The direction the player looks toward. */
    public Direction getNearestLookingDirection() {
        return Direction.getApproximateNearest(getPlayer().getLookAngle());
    }

    public Direction getHorizontalDirection() {
        return Direction.fromYRot(getPlayer().getYRot());
    }
}
