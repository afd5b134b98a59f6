// Stand-in for Minecraft's TextureAtlasSprite (just the sprite's name).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier contents) {
}
