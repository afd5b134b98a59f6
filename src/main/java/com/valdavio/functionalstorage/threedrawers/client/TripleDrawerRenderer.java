/*
 * Draws the stored item of each of the three slots on a triple item drawer's front: two smaller
 * icons side by side in the upper half and a larger one centred below. For every non-empty slot it
 * pushes a pose, moves and scales it from fixed tables indexed by slot, and hands the stack, count
 * and slot limit to DrawerRenderer.renderStack.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.inventory.TripleItemHandler;
import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.client.DrawerRenderer;
import com.buuz135.functionalstorage.util.MathUtils;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

import org.joml.Vector3f;

public class TripleDrawerRenderer extends BaseDrawerRenderer<TripleDrawerTile> {

    /**
     * Slot centres are in block-face units (0..1), indexed by slot number. Slots 0 and 1 sit at x
     * 0.25 and 0.75 in the upper half, and slot 2 is centred in the lower half. The z value of
     * 0.0005 keeps the icons just in front of the face.
     */
    private static final Vector3f[] POSITIONS = new Vector3f[] {
            new Vector3f(0.25f, 0.77f, 0.0005f),
            new Vector3f(0.75f, 0.77f, 0.0005f),
            new Vector3f(0.5f, 0.27f, 0.0005f)
    };

    /**
     * The two top slots are scaled to 0.42 so they fit side by side, and the bottom slot gets the
     * larger 0.5.
     */
    private static final Vector3f[] SCALES = new Vector3f[] {
            new Vector3f(0.42f, 0.42f, 1),
            new Vector3f(0.42f, 0.42f, 1),
            new Vector3f(0.5f, 0.5f, 1)
    };

    @Override
    public void renderItems(TripleDrawerTile tile, PoseStack matrixStack, SubmitNodeCollector renderCollector, int light) {
        TripleItemHandler handler = tile.getHandler();
        for (int i = 0; i < TripleSlotLayout.SLOT_COUNT; i++) {
            TripleItemHandler.BigStack slot = handler.getStoredStacks().get(i);
            // An empty slot draws nothing, not even a count.
            if (slot.getStack().isEmpty()) continue;
            // Each slot's transform is pushed here and popped after drawing, so one slot's
            // position and scale never carry into the next.
            matrixStack.pushPose();
            matrixStack.mulPose(MathUtils.createTransformMatrix(POSITIONS[i], new Vector3f(), SCALES[i]));
            DrawerRenderer.renderStack(matrixStack, renderCollector, light, slot.getStack(), slot.getAmount(),
                    handler.getSlotLimit(i), 0.02F, tile.getDrawerOptions(), tile.getLevel());
            matrixStack.popPose();
        }
        matrixStack.popPose();
    }

}
