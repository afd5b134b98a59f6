/*
 * Renders the triple fluid drawer. Extraction keeps the block entity only if it is a
 * TripleFluidDrawerTile. Submission turns the pose stack toward the drawer's front, samples light
 * at the block next to that front, draws three fluid boxes, then draws upgrade icons on the face.
 * Tanks 0 and 1 are half-width boxes in the upper half and tank 2 is full width in the lower half,
 * and each box grows in height with its tank's fill ratio. Every push in submit and renderTank is
 * matched by a pop in the same method.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.buuz135.functionalstorage.client.DrawerRenderer;
import com.buuz135.functionalstorage.client.FluidDrawerRenderer;
import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.util.MathUtils;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public final class TripleFluidDrawerRenderer implements BlockEntityRenderer<FluidDrawerTile, TripleFluidDrawerRenderer.RenderState> {

    /**
     * Carries the tile from extraction to submission; a null tile means nothing is drawn for that
     * block.
     */
    public static final class RenderState extends BlockEntityRenderState {
        private TripleFluidDrawerTile tile;
    }

    @Override
    public RenderState createRenderState() {
        return new RenderState();
    }

    @Override
    public void extractRenderState(FluidDrawerTile blockEntity, RenderState state, float partialTicks, Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderState.extractBase(blockEntity, state, breakProgress);
        // Any FluidDrawerTile that is not a triple drawer becomes null, so submit skips it.
        state.tile = blockEntity instanceof TripleFluidDrawerTile triple ? triple : null;
    }

    @Override
    public void submit(RenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        TripleFluidDrawerTile tile = state.tile;
        if (tile == null) return;
        poseStack.pushPose();
        Direction subfacing = tile.getFacingDirection();
        orientToDrawerFront(tile, subfacing, poseStack);
        // Light is read at the neighbouring position the front faces. Without a level, it falls
        // back to the light captured during extraction.
        int light = tile.getLevel() != null
                ? LevelRenderer.getLightCoords(tile.getLevel(), tile.getBlockPos().relative(subfacing))
                : state.lightCoords;

        renderTanks(tile, poseStack, collector, light);

        // The upgrade icons are drawn with z shifted to 0.9688 inside their own push, so that
        // shift does not touch anything else.
        poseStack.pushPose();
        poseStack.translate(0, 0, 0.9688);
        DrawerRenderer.renderUpgrades(poseStack, collector, light, tile);
        poseStack.popPose();

        poseStack.popPose();
    }

    /**
     * Transforms are multiplied onto the current pose, so their order matters. The FACING_ALL
     * corrections for up and down fronts must come before the shared Y turn and the per-side
     * moves. For a NORTH subfacing, the -180° Y turn followed by translate(-1,0,-1) maps local
     * (x,y,z) to block (1-x, y, 1-z), which keeps the unit cube inside the block.
     */
    private static void orientToDrawerFront(TripleFluidDrawerTile tile, Direction subfacing, PoseStack poseStack) {
        if (tile.getBlockState().hasProperty(RotatableBlock.FACING_ALL)) {
            Direction facing = tile.getBlockState().getValue(RotatableBlock.FACING_ALL);
            if (subfacing == Direction.UP) {
                poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(1, 0, 0), new Vector3f(90F, 0, 0), 1F));
                if (facing == Direction.EAST) {
                    poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1, 0, 0), new Vector3f(0, 0, -90F), 1F));
                } else if (facing == Direction.WEST) {
                    poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0, 1, 0), new Vector3f(0, 0, 90F), 1F));
                }
            }
            if (subfacing == Direction.DOWN) {
                poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0, 1, 0), new Vector3f(-90F, 0, -180F), 1F));
                if (facing == Direction.WEST) {
                    poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1, 0, 0), new Vector3f(0, 0, -90), 1F));
                } else if (facing == Direction.EAST) {
                    poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0, 1, 0), new Vector3f(0, 0, 90), 1F));
                }
            }
            if (facing == Direction.NORTH) {
                poseStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1, 1, 0), new Vector3f(0, 0, 180F), 1F));
            }
        }
        // This half turn is applied for every facing, and the per-side steps below are built on
        // top of it.
        poseStack.mulPose(Axis.YP.rotationDegrees(-180));
        if (subfacing == Direction.NORTH) poseStack.translate(-1, 0, -1);
        if (subfacing == Direction.EAST) {
            poseStack.translate(0, 0, -1);
            poseStack.mulPose(Axis.YP.rotationDegrees(-90));
        }
        // Together with the earlier -180° turn, this makes a full turn, so a south front uses
        // block coordinates unchanged.
        if (subfacing == Direction.SOUTH) poseStack.mulPose(Axis.YP.rotationDegrees(-180));
        if (subfacing == Direction.WEST) {
            poseStack.translate(-1, 0, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(90));
        }
    }

    private static void renderTanks(TripleFluidDrawerTile tile, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        BigFluidHandler handler = tile.getFluidHandler();
        // Tanks 0 and 1 are half-width boxes in the top half, with tank 1 offset 0.4375 in x so it
        // ends at 0.9375 like tank 2. Tank 2 is full width at the bottom.
        renderTank(tile, handler, 0, poseStack, collector, light, 0.0, 0.5, true);
        renderTank(tile, handler, 1, poseStack, collector, light, 0.4375, 0.5, true);
        renderTank(tile, handler, 2, poseStack, collector, light, 0.0, 0.0, false);
    }

    private static void renderTank(TripleFluidDrawerTile tile, BigFluidHandler handler, int tankIndex, PoseStack poseStack,
            SubmitNodeCollector collector, int light, double translateX, double translateY, boolean halfWidth) {
        FluidStack fluidStack = handler.getFluidInTank(tankIndex);
        int amount = fluidStack.getAmount();
        // A locked, empty tank still shows its filter fluid with no fill
        if (fluidStack.isEmpty() && tile.isLocked() && !handler.getFilterStack()[tankIndex].isEmpty()) {
            fluidStack = handler.getFilterStack()[tankIndex];
            amount = 0;
        }
        // An unlocked empty tank, or a locked one with no filter fluid, draws nothing.
        if (fluidStack.isEmpty()) return;
        // The floor of 1 keeps the division defined when the capacity is zero. Clamping the ratio
        // to 0..1 stops an overfilled tank from growing past its box.
        int capacity = Math.max(1, tile.getEffectiveTankCapacity(tankIndex));
        double fillRatio = Math.max(0.0, Math.min(1.0, amount / (double) capacity));
        double width = halfWidth ? 0.5 : 0.9375;
        // The height starts at the box floor of 0.078125 and can rise by up to 0.34375. A
        // half-full tank reaches 0.078125 + 0.5 * 0.34375 = 0.25, and a full one reaches 0.421875,
        // so each box stays within half a block. The top tanks are lifted a further 0.5 by
        // translateY.
        double height = 0.078125 + (fillRatio * 0.34375);
        // A half-width box spans x 0.0625..0.5. Shifted by 0.4375, tank 1 spans 0.5..0.9375, so
        // the two top tanks meet in the middle. A full-width box spans 0.0625..0.9375.
        AABB box = new AABB(0.0625, 0.078125, 0.0625, width, height, 0.9375);
        poseStack.pushPose();
        // The offset is applied inside its own push, so one tank's shift is undone before the next
        // tank is drawn.
        poseStack.translate(translateX, translateY, 0.0);
        FluidDrawerRenderer.renderFluidStack(poseStack, collector, light, fluidStack, amount, capacity,
                halfWidth ? 0.006f : 0.007f, tile.getDrawerOptions(), box, halfWidth, true);
        poseStack.popPose();
    }
}
