// Stand-in for Minecraft's FluidStateModelSet.
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class FluidStateModelSet {
    private static final int WATER_TINT = 0xFF3F76E4;
    private final Map<Fluid, FluidModel> models = new HashMap<>();

    public FluidModel get(FluidState state) {
        return models.computeIfAbsent(state.getType(), FluidStateModelSet::build);
    }

    /** Still sprite `<namespace>:block/<path>_still`; only water is tinted; the empty fluid has no sprite. */
    private static FluidModel build(Fluid fluid) {
        Identifier id = BuiltInRegistries.FLUID.getKey(fluid);
        if (fluid == Fluids.EMPTY || id == null) return new FluidModel(new FluidModel.Material(null), null);
        TextureAtlasSprite still = new TextureAtlasSprite(Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + "_still"));
        // Water always gets the same fixed tint here; Minecraft tints water by the biome's water
        // colour.
        return new FluidModel(new FluidModel.Material(still), fluid == Fluids.WATER ? stack -> WATER_TINT : null);
    }
}
