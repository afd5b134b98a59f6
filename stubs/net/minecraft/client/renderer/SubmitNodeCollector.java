// Stand-in for Minecraft's SubmitNodeCollector: records each submission so it can be read back.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    private final List<Submitted> submitted = new ArrayList<>();

    public record Submitted(String kind, Object content, Matrix4f pose, int light, Object extra) {
    }

    public void submit(String kind, Object content, PoseStack poseStack, int light, Object extra) {
        submitted.add(new Submitted(kind, content, new Matrix4f(poseStack.last().pose()), light, extra));
    }

    public List<Submitted> getSubmitted() {
        return submitted;
    }
}
