/*
 * Renders drawer contents on the client by storing the block entity in a render state. In submit,
 * it builds a pose that lays the front face on one plane for every orientation. The tilt and roll
 * cases come first, from FACING_ALL, followed by a yaw for each front direction and then a small
 * offset. Light is sampled at the cell in front of the face, upgrades are drawn, and subclasses
 * draw their items through renderItems.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.client.DrawerRenderer;
import com.buuz135.functionalstorage.client.FunctionalStorageClientConfig;
import com.buuz135.functionalstorage.util.MathUtils;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Turns the pose so the front face sits on a fixed plane, then hands off to renderItems, which
 * pops the pose that submit pushed. Each rotation is paired with a whole-block translation,
 * because turning about the origin corner moves the unit cube out of its cell.
 */
public abstract class BaseDrawerRenderer<T extends ControllableDrawerTile<T>> implements BlockEntityRenderer<T, BaseDrawerRenderer.RenderState<T>> {

    /**
     * Keeps the live tile, so submit reads the current contents rather than a snapshot.
     */
    public static final class RenderState<T> extends BlockEntityRenderState {
        /**
         * Set by extractRenderState. submit dereferences it without a null check, so extraction
         * must happen before submit.
         */
        private T tile;
    }

    @Override
    public RenderState<T> createRenderState() {
        return new RenderState<>();
    }

    @Override
    public void extractRenderState(T blockEntity, RenderState<T> state, float partialTicks, Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderState.extractBase(blockEntity, state, breakProgress);
        state.tile = blockEntity;
    }

    /**
     * The render range is read from the client config on each call.
     */
    public int getViewDistance() {
        return FunctionalStorageClientConfig.DRAWER_RENDER_RANGE;
    }

    @Override
    public final void submit(RenderState<T> state, PoseStack matrixStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        T te = state.tile;
        matrixStack.pushPose();
        Direction side = te.getFacingDirection();
        // States without FACING_ALL skip the tilt and roll handling and get only the yaw below.
        if (te.getBlockState().hasProperty(RotatableBlock.FACING_ALL)) {
            Direction facing = te.getBlockState().getValue(RotatableBlock.FACING_ALL);
            // A front facing up is tilted 90 degrees about X, with a one-block shift that brings
            // the cube back into its cell. EAST and WEST rolls add a further quarter turn about Z.
            if (side == Direction.UP) {
                matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(90.0F, 0.0F, 0.0F), 1.0F));
                if (facing == Direction.EAST) {
                    matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, -90.0F), 1.0F));
                } else if (facing == Direction.WEST) {
                    matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 90.0F), 1.0F));
                }
            }

            if (side == Direction.DOWN) {
                // A front facing down tilts -90 about X and turns 180 about Z. Here WEST and EAST
                // take the roll steps that the UP case gives to EAST and WEST.
                matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(-90.0F, 0.0F, -180.0F), 1.0F));
                if (facing == Direction.WEST) {
                    matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, -90.0F), 1.0F));
                } else if (facing == Direction.EAST) {
                    matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 90.0F), 1.0F));
                }
            }

            // A NORTH roll adds a half turn about Z for any front, horizontal fronts included.
            if (facing == Direction.NORTH) {
                matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 180.0F), 1.0F));
            }
        }

        matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F), new Vector3f(0.0F, 180.0F, 0.0F), 1.0F));
        // Each horizontal side pairs its yaw with a translation. UP and DOWN get no yaw here,
        // because the tilt above already placed them.
        if (side == Direction.NORTH) {
            matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F), 1.0F));
        } else if (side == Direction.EAST) {
            matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, -1.0F), new Vector3f(0.0F, -90.0F, 0.0F), 1.0F));
        } else if (side == Direction.SOUTH) {
            matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, -1.0F), new Vector3f(0.0F, 180.0F, 0.0F), 1.0F));
        } else if (side == Direction.WEST) {
            matrixStack.mulPose(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 90.0F, 0.0F), 1.0F));
        }

        // Moves the drawing plane 1/32 of a block along local Z, off the front surface.
        matrixStack.translate(0.0, 0.0, -0.03125);
        // Light is sampled from the neighbouring cell in front of the face, the cell that lights
        // the visible surface.
        int combinedLightIn = LevelRenderer.getLightCoords(te.getLevel(), te.getBlockPos().relative(side));
        // Upgrades are drawn with the same pose and light, before the subclass items.
        DrawerRenderer.renderUpgrades(matrixStack, collector, combinedLightIn, te);
        this.renderItems(te, matrixStack, collector, combinedLightIn);
    }

    public abstract void renderItems(T tile, PoseStack matrixStack, SubmitNodeCollector renderCollector, int light);
}
