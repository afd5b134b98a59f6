// Stand-in for Minecraft's TextureAtlasSprite (just the sprite's name), written for this add-on's build.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier contents) {
}
