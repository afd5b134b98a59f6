// Stand-in for Minecraft's FluidModel.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.neoforged.neoforge.client.fluid.FluidTintSource;

public record FluidModel(Material stillMaterial, FluidTintSource fluidTintSource) {
    public record Material(TextureAtlasSprite sprite) {
    }
}
