// Stand-in for Functional Storage's FluidDrawerRenderer helper: submit a tank's fluid in its box.
package com.buuz135.functionalstorage.client;

import com.buuz135.functionalstorage.block.tile.DrawerOptions;
import com.buuz135.functionalstorage.item.ConfigurationToolItem.ConfigurationAction;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.fluids.FluidStack;

public final class FluidDrawerRenderer {
    private FluidDrawerRenderer() {
    }

    public static void renderFluidStack(PoseStack poseStack, SubmitNodeCollector collector, int light, FluidStack fluid, int amount, int capacity,
            float scale, DrawerOptions options, AABB box, boolean halfWidth, boolean showAmount) {
        if (!options.isActive(ConfigurationAction.TOGGLE_RENDER)) return;
        // Amount and capacity are ignored here; the real renderer sizes the fluid to its fill
        // level.
        collector.submit("fluid", fluid, poseStack, light, box);
    }
}
