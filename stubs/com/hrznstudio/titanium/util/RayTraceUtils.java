// Stand-in for Titanium's RayTraceUtils: the first block outline along an entity's look.
package com.hrznstudio.titanium.util;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class RayTraceUtils {
    private RayTraceUtils() {
    }

    /**
     * This stub ignores partialTicks, samples the look line every 0.05 blocks and returns a plain
     * HitResult on a miss; Titanium does an outline clip through the level, which gives a missed
     * BlockHitResult.
     */
    public static HitResult rayTraceSimple(Level level, Entity entity, double range, float partialTicks) {
        Vec3 from = entity.getEyePosition();
        Vec3 to = from.add(entity.getLookAngle().scale(range));
        Set<BlockPos> passed = new LinkedHashSet<>();
        for (double t = 0; t <= range; t += 0.05) {
            Vec3 point = from.add(entity.getLookAngle().scale(t));
            passed.add(BlockPos.containing(point.x, point.y, point.z));
        }
        for (BlockPos pos : passed) {
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            BlockHitResult nearest = null;
            for (AABB box : state.getShape(level, pos).toAabbs()) {
                Optional<BlockHitResult> hit = box.move(pos).clip(from, to, pos);
                if (hit.isPresent() && (nearest == null || from.distanceToSqr(hit.get().getLocation()) < from.distanceToSqr(nearest.getLocation()))) {
                    nearest = hit.get();
                }
            }
            if (nearest != null) return nearest;
        }
        return new HitResult(to) {
        };
    }
}
