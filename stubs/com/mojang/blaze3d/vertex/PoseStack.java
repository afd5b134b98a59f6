// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        poses.push(new Pose(new Matrix4f(last().pose())));
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    public void mulPose(Matrix4f matrix) {
        last().pose().mul(matrix);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose().rotate(rotation);
    }

    public void translate(double x, double y, double z) {
        last().pose().translate((float) x, (float) y, (float) z);
    }

    public Pose last() {
        return poses.peek();
    }

    /** Poses pushed beyond the base one; 0 when every push has been popped. */
    public int depth() {
        return poses.size() - 1;
    }

    /**
     * This pose keeps only the position matrix; Minecraft's Pose also carries a normal matrix that
     * rotations update.
     */
    public record Pose(Matrix4f pose) {
    }
}
