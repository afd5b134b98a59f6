// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this);
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.FLUID.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
    }
}
