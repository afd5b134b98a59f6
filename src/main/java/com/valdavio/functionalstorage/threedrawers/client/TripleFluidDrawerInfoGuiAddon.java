/*
 * Draws an info panel for a three-tank fluid drawer inside a Titanium screen. The background pass
 * first tiles each tank's fluid sprite into its window. It then draws the panel texture over the
 * fluid and prints half-scale amount/capacity text centered in each window. The foreground pass
 * highlights the window under the mouse and shows a tooltip with the fluid, amount and slot. Both
 * passes query the supplied handler on every frame, and neither handles more tanks than there are
 * windows. When a locked drawer's tank is empty, the filter fluid for that tank is drawn and named
 * instead.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.util.NumberUtils;
import com.hrznstudio.titanium.client.screen.addon.BasicScreenAddon;
import com.hrznstudio.titanium.client.screen.asset.IAssetProvider;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

public class TripleFluidDrawerInfoGuiAddon extends BasicScreenAddon {

    /**
     * Side length of the panel texture in pixels; the whole image is blitted at 1:1 scale.
     */
    private static final int SIZE = 48;
    // One window per tank: two small ones on top, a wide one below.
    private static final Rect2i[] WINDOWS = new Rect2i[]{
            new Rect2i(6, 6, 12, 12), new Rect2i(30, 6, 12, 12), new Rect2i(6, 30, 36, 12)
    };


    private final ResourceLocation gui;
    private final Supplier<BigFluidHandler> fluidHandler;
    /**
     * Maps a tank index to its capacity, which is the right-hand side of both the label and the
     * tooltip amount.
     */
    private final Function<Integer, Integer> slotMaxAmount;

    public TripleFluidDrawerInfoGuiAddon(int posX, int posY, ResourceLocation gui, Supplier<BigFluidHandler> fluidHandler, Function<Integer, Integer> slotMaxAmount) {
        super(posX, posY);
        this.gui = gui;
        this.fluidHandler = fluidHandler;
        this.slotMaxAmount = slotMaxAmount;
    }

    @Override
    public int getXSize() {
        return 0;
    }

    @Override
    public int getYSize() {
        return 0;
    }

    /**
     * Caps the loop bound at the window count, so a handler with more than three tanks never
     * indexes past WINDOWS. With fewer tanks, the extra windows stay blank.
     */
    private int tanks() {
        return Math.min(WINDOWS.length, this.fluidHandler.get().getTanks());
    }

    /**
     * Returns the tank's real fluid. If the tank is empty and the drawer is locked, it returns the
     * filter entry at the same index, when one exists. Otherwise the empty stack is returned
     * unchanged.
     */
    private FluidStack shownFluid(int tank) {
        BigFluidHandler handler = this.fluidHandler.get();
        FluidStack fluid = handler.getFluidInTank(tank);
        if (fluid.isEmpty() && handler.isDrawerLocked()) {
            FluidStack[] filter = handler.getFilterStack();
            if (filter != null && tank < filter.length && filter[tank] != null) fluid = filter[tank];
        }
        return fluid;
    }

    @Override
    public void drawBackgroundLayer(GuiGraphics matrixStack, Screen screen, IAssetProvider iAssetProvider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        int x = guiX + this.getPosX();
        int y = guiY + this.getPosY();
        // Fluid is drawn before the panel texture so that the texture blitted afterward overlays
        // and frames it.
        for (int i = 0; i < tanks(); i++) {
            FluidStack fluidStack = shownFluid(i);
            if (!fluidStack.isEmpty()) this.renderFluid(matrixStack, screen, x, y, fluidStack, WINDOWS[i]);
        }
        RenderSystem.setShaderTexture(0, this.gui);
        matrixStack.blit(this.gui, x, y, 0, 0, SIZE, SIZE, SIZE, SIZE);
        Font fontRenderer = Minecraft.getInstance().font;
        float fluidAmountScale = 0.5f;
        for (int i = 0; i < tanks(); i++) {
            // Reads the real tank contents rather than shownFluid, so a locked empty tank shows
            // its filter sprite but no amount text.
            FluidStack fluidInTank = this.fluidHandler.get().getFluidInTank(i);
            if (!fluidInTank.isEmpty()) {
                Rect2i window = WINDOWS[i];
                String info = NumberUtils.getFormatedFluidBigNumber(fluidInTank.getAmount()) + "/" + NumberUtils.getFormatedFluidBigNumber(this.slotMaxAmount.apply(i));
                float posX = (x + window.getX() + window.getWidth() / 2F);
                // Centers the text vertically by subtracting half of the 9px font line height
                // after the 0.5 scale. For the wide window at y 30 with height 12, this gives y +
                // 36 - 2.25.
                float posY = (y + window.getY() + window.getHeight() / 2F) - 9 * fluidAmountScale / 2;
                matrixStack.pose().pushPose();
                // Moves the text forward in depth so it draws above the panel texture.
                matrixStack.pose().translate(0, 0, 200);
                matrixStack.pose().scale(fluidAmountScale, fluidAmountScale, fluidAmountScale);
                // The pose is scaled by 0.5, so positions are divided by the scale to land on the
                // intended screen point; a screen x of 24 becomes 48 in scaled space. Subtracting
                // half the unscaled string width centers the text horizontally.
                matrixStack.drawString(fontRenderer, info, posX / fluidAmountScale - fontRenderer.width(info) / 2F, posY / fluidAmountScale, 0xFFFFFF, true);
                matrixStack.pose().popPose();

            }
        }
    }

    @Override
    public void drawForegroundLayer(GuiGraphics matrixStack, Screen screen, IAssetProvider iAssetProvider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        for (int f = 0; f < tanks(); f++) {
            Rect2i window = WINDOWS[f];
            // These coordinates are relative to the GUI origin, unlike those in the background
            // pass, so the hit test adds guiX and guiY to compare them with the absolute mouse
            // position.
            int x = getPosX() + window.getX();
            int y = getPosY() + window.getY();
            // Uses half-open bounds, so a 12-wide window starting at x covers x through x+11.
            if (mouseX >= guiX + x && mouseX < guiX + x + window.getWidth() && mouseY >= guiY + y && mouseY < guiY + y + window.getHeight()) {
                matrixStack.pose().pushPose();
                matrixStack.pose().translate(0, 0, 200);
                matrixStack.fill(x, y, x + window.getWidth(), y + window.getHeight(), 0x80FFFFFF);
                matrixStack.pose().popPose();

                List<Component> lines = new ArrayList<>();
                FluidStack fluidStack = shownFluid(f);
                if (fluidStack.isEmpty()) {
                    lines.add(Component.translatable("gui.functionalstorage.fluid").withStyle(ChatFormatting.GOLD).append(Component.translatable("gui.functionalstorage.empty").withStyle(ChatFormatting.WHITE)));
                } else {
                    lines.add(Component.translatable("gui.functionalstorage.fluid").withStyle(ChatFormatting.GOLD).append(fluidStack.getHoverName().copy().withStyle(ChatFormatting.WHITE)));
                    // The amount comes from the real tank, so a locked empty tank lists the
                    // filter's name beside its actual amount.
                    String info = NumberUtils.getFormattedFluid(this.fluidHandler.get().getFluidInTank(f).getAmount()) + "/" + NumberUtils.getFormattedFluid(this.slotMaxAmount.apply(f));
                    lines.add(Component.translatable("gui.functionalstorage.amount").withStyle(ChatFormatting.GOLD).append(Component.literal(info).withStyle(ChatFormatting.WHITE)));
                }
                lines.add(Component.translatable("gui.functionalstorage.slot").withStyle(ChatFormatting.GOLD).append(Component.literal(String.valueOf(f)).withStyle(ChatFormatting.WHITE)));
                // Passes the mouse position converted to GUI-relative coordinates, matching the
                // space the highlight was drawn in.
                matrixStack.renderTooltip(Minecraft.getInstance().font, lines, Optional.empty(), mouseX - guiX, mouseY - guiY);
            }
        }
    }

    private void renderFluid(GuiGraphics matrixStack, Screen screen, int guiX, int guiY, FluidStack fluidStack, Rect2i windows) {
        IClientFluidTypeExtensions renderProperties = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        ResourceLocation stillTexture = renderProperties.getStillTexture(fluidStack);
        // Without a still texture there is nothing to draw, so the method returns before changing
        // any shader state.
        if (stillTexture == null) {
            return;
        }
        AbstractTexture abstractTexture = screen.getMinecraft().getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS);
        if (abstractTexture instanceof TextureAtlas) {
            TextureAtlasSprite sprite = ((TextureAtlas) abstractTexture).getSprite(stillTexture);
            int fluidColor = renderProperties.getTintColor(fluidStack);
            // Splits the tint into normalized channel floats that multiply every sprite tile drawn
            // below.
            RenderSystem.setShaderColor(FastColor.ARGB32.red(fluidColor) / 255F, FastColor.ARGB32.green(fluidColor) / 255F, FastColor.ARGB32.blue(fluidColor) / 255F, FastColor.ARGB32.alpha(fluidColor) / 255F);
            RenderSystem.enableBlend();
            // Tile the sprite in 16px steps across the window
            for (int i = 0; i < windows.getWidth(); i += 16) {
                for (int j = 0; j < windows.getHeight(); j += 16) {
                    // Clips the last tile at each edge. For the 36x12 window, i takes the values
                    // 0, 16 and 32, so the last tile is min(16, 4) = 4 wide. j takes only the
                    // value 0, with a height of 12.
                    matrixStack.blit(guiX + windows.getX() + i, guiY + windows.getY() + j, 0, Math.min(16, windows.getWidth() - i), Math.min(16, windows.getHeight() - j), sprite);
                }
            }
            RenderSystem.disableBlend();
            // Restores white so that later draws are not tinted with the fluid color.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
