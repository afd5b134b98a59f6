// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn and the tooltip set.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<Drawn> drawn = new ArrayList<>();
    private List<Component> tooltip = List.of();

    public record Drawn(String kind, Object content, int x, int y, int width, int height, int color) {
    }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("sprite", sprite, x, y, width, height, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color));
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(shadow ? "shadowed_text" : "text", text, x, y, font.width(text), font.lineHeight, color));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add(new Drawn("item", stack, x, y, 16, 16, -1));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        drawn.add(new Drawn("texture", texture, x, y, width, height, -1));
    }

    /**
     * The real method uses the font, image and mouse position to lay out and place the tooltip;
     * here only the lines are kept, and each call replaces the last.
     */
    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int mouseX, int mouseY) {
        tooltip = List.copyOf(lines);
    }

    public List<Drawn> getDrawn() {
        return drawn;
    }

    public List<Component> getTooltip() {
        return tooltip;
    }
}
