// Stand-in for NeoForge's FluidTintSource, written for this add-on's build.
package net.neoforged.neoforge.client.fluid;

import net.neoforged.neoforge.fluids.FluidStack;

@FunctionalInterface
public interface FluidTintSource {
    int colorAsStack(FluidStack stack);
}
