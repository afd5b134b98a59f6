// Stand-in for NeoForge's FluidTintSource.
package net.neoforged.neoforge.client.fluid;

import net.neoforged.neoforge.fluids.FluidStack;

@FunctionalInterface
public interface FluidTintSource {
    int colorAsStack(FluidStack stack);
}
