// Stand-in for Minecraft's RenderPipeline (a named draw setup), written for this add-on's build.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
