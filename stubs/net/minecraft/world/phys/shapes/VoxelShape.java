// Stand-in for Minecraft's VoxelShape: a union of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        // These seeds clamp the result: a box from 1.5 to 2 bounds from 1 to 2, where Minecraft
        // gives 1.5.
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (AABB box : boxes) {
            x1 = Math.min(x1, box.minX);
            y1 = Math.min(y1, box.minY);
            z1 = Math.min(z1, box.minZ);
            x2 = Math.max(x2, box.maxX);
            y2 = Math.max(y2, box.maxY);
            z2 = Math.max(z2, box.maxZ);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
}
