// Stand-in for Minecraft's RenderPipeline (a named draw setup).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
