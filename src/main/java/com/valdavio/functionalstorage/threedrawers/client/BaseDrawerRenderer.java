package com.valdavio.functionalstorage.threedrawers.client;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.client.DrawerRenderer;
import com.buuz135.functionalstorage.client.FunctionalStorageClientConfig;
import com.buuz135.functionalstorage.util.MathUtils;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;

import org.joml.Vector3f;

/**
 * Turns the pose so the front face sits on a fixed plane, then hands off to renderItems. Each
 * rotation is paired with a whole-block translation, because turning about the origin corner moves
 * the unit cube out of its cell.
 */
public abstract class BaseDrawerRenderer<T extends ControllableDrawerTile<T>> implements BlockEntityRenderer<T> {
    public BaseDrawerRenderer() {
    }

    public int m_142163_() {
        return FunctionalStorageClientConfig.DRAWER_RENDER_RANGE;
    }

    public final void m_6922_(T te, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        matrixStack.m_85836_();
        Direction side = te.getFacingDirection();
        // FACING_ALL is only applied when the state has it, so blocks without it skip straight to
        // the side handling.
        if (te.m_58900_().m_61138_(RotatableBlock.FACING_ALL)) {
            Direction facing = (Direction)te.m_58900_().m_61143_(RotatableBlock.FACING_ALL);
            // For up- and down-facing fronts, FACING_ALL picks the in-plane turn. The EAST and
            // WEST cases need an extra quarter turn with its own offset.
            if (side == Direction.UP) {
                matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(90.0F, 0.0F, 0.0F), 1.0F));
                if (facing == Direction.EAST) {
                    matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, -90.0F), 1.0F));
                } else if (facing == Direction.WEST) {
                    matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 90.0F), 1.0F));
                }
            }

            if (side == Direction.DOWN) {
                matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(-90.0F, 0.0F, -180.0F), 1.0F));
                if (facing == Direction.WEST) {
                    matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, -90.0F), 1.0F));
                } else if (facing == Direction.EAST) {
                    matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 90.0F), 1.0F));
                }
            }

            if (facing == Direction.NORTH) {
                matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(0.0F, 0.0F, 180.0F), 1.0F));
            } else if (facing == Direction.SOUTH) {
            }
        }

        // The base 180-degree turn is applied before the per-side turn, and the side offsets
        // assume that order.
        matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F), new Vector3f(0.0F, 180.0F, 0.0F), 1.0F));
        if (side == Direction.NORTH) {
            matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, 0.0F), new Vector3f(0.0F), 1.0F));
        } else if (side == Direction.EAST) {
            matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(-1.0F, 0.0F, -1.0F), new Vector3f(0.0F, -90.0F, 0.0F), 1.0F));
        } else if (side == Direction.SOUTH) {
            matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, -1.0F), new Vector3f(0.0F, 180.0F, 0.0F), 1.0F));
        } else if (side == Direction.WEST) {
            matrixStack.m_252931_(MathUtils.createTransformMatrix(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 90.0F, 0.0F), 1.0F));
        }

        // Shifts the content 1/32 of a block along negative z of the turned frame.
        matrixStack.m_85837_(0.0, 0.0, -0.03125);
        // Light is sampled from the neighbouring position on the `side` face, since the drawer's
        // own cell is a full block.
        combinedLightIn = LevelRenderer.m_109541_(te.m_58904_(), te.m_58899_().m_121945_(side));
        DrawerRenderer.renderUpgrades(matrixStack, bufferIn, combinedLightIn, combinedOverlayIn, te);
        this.renderItems(te, partialTicks, matrixStack, bufferIn, combinedLightIn, combinedOverlayIn);
    }

    public abstract void renderItems(T tile, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn);
}
