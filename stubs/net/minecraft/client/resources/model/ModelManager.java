// Stand-in for Minecraft's ModelManager (fluid models only), written for this add-on's build.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.FluidStateModelSet;

public class ModelManager {
    private final FluidStateModelSet fluidStateModelSet = new FluidStateModelSet();

    public FluidStateModelSet getFluidStateModelSet() {
        return fluidStateModelSet;
    }
}
