/*
 * Adapts the fluid drawer info widget to the three-tank layout. It hands the slot count and GUI
 * positions from TripleSlotLayout to the parent and paints each tank's fluid sprite into its own
 * rectangle. When the mouse is over a slot, it highlights that slot and shows a tooltip with the
 * fluid name, the amount over capacity, and the slot index. The handler supplier is queried on
 * every frame, so the tooltips follow the live tank contents. Both rectangle helpers use the tank
 * order 0 top-left, 1 top-right, 2 bottom.
 */
package com.valdavio.functionalstorage.threedrawers.client.gui;

import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.client.gui.FluidDrawerInfoGuiAddon;
import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.util.NumberUtils;
import com.hrznstudio.titanium.client.screen.asset.IAssetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.block.FluidStateModelSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.fluid.FluidTintSource;
import net.neoforged.neoforge.fluids.FluidStack;

public final class TripleFluidDrawerInfoGuiAddon extends FluidDrawerInfoGuiAddon {

    /**
     * This is the same supplier given to the parent, kept here because the tooltip reads the tanks
     * directly.
     */
    private final Supplier<BigFluidHandler> handlerSupplier;
    /**
     * Maps a tank index to its capacity, which is shown as the tooltip's denominator.
     */
    private final Function<Integer, Integer> maxAmount;

    public TripleFluidDrawerInfoGuiAddon(int posX, int posY, Identifier guiElement,
            Supplier<BigFluidHandler> handlerSupplier, Function<Integer, Integer> maxCapacity) {
        super(posX, posY, guiElement, TripleSlotLayout.SLOT_COUNT, TripleSlotLayout.GUI_POSITIONS, handlerSupplier,
                maxCapacity);
        this.handlerSupplier = handlerSupplier;
        this.maxAmount = maxCapacity;
    }

    /**
     * Paint areas are relative to the widget origin: two 16×16 squares on top and a 48×13 strip at
     * y 30. Any index other than 0 or 1 falls through to the strip.
     */
    private static Rect2i fluidRect(int index) {
        return switch (index) {
            case 0 -> new Rect2i(2, 2, 16, 16);
            case 1 -> new Rect2i(30, 2, 16, 16);
            default -> new Rect2i(0, 30, 48, 13);
        };
    }

    /**
     * Hover areas are smaller than the paint areas. Tank 0's hover covers x 6..18 inside its paint
     * area of x 2..18, and tank 1's covers 30..42 inside 30..46.
     */
    private static Rect2i hoverRect(int index) {
        return switch (index) {
            case 0 -> new Rect2i(6, 6, 12, 12);
            case 1 -> new Rect2i(30, 6, 12, 12);
            default -> new Rect2i(6, 30, 36, 12);
        };
    }

    @Override
    public void renderFluid(GuiGraphicsExtractor graphics, Screen screen, int guiX, int guiY, FluidStack fluidStack,
            int index, int amount) {
        FluidStateModelSet modelSet = Minecraft.getInstance().getModelManager().getFluidStateModelSet();
        FluidModel fluidModel = modelSet.get(fluidStack.getFluid().defaultFluidState());
        TextureAtlasSprite sprite = fluidModel.stillMaterial().sprite();
        // If the fluid model yields no still sprite, nothing is painted for that tank.
        if (sprite == null) {
            return;
        }
        FluidTintSource tintSource = fluidModel.fluidTintSource();
        // With no tint source, opaque white is used, so the sprite is drawn with its own colours.
        int tint = tintSource != null ? tintSource.colorAsStack(fluidStack) : 0xFFFFFFFF;
        var rect = fluidRect(index);
        // Tile the still sprite over the slot area in 16px steps
        for (int x = 0; x < rect.getWidth(); x += 16)
            for (int y = 0; y < rect.getHeight(); y += 16) {
                // Tiles are clamped at the edges of the rectangle. The bottom strip of 48×13 gets
                // tiles at x 0, 16 and 32 in a single row, each 16 wide and 13 high.
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite,
                        getPosX() + guiX + rect.getX() + x, getPosY() + guiY + rect.getY() + y,
                        Math.min(16, rect.getWidth() - x), Math.min(16, rect.getHeight() - y), tint);
            }
    }

    @Override
    public void drawForegroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider assetProvider,
            int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < TripleSlotLayout.SLOT_COUNT; i++) {
            var rect = hoverRect(i);
            int x = rect.getX() + getPosX() + guiX;
            int y = rect.getY() + getPosY() + guiY;
            // The comparisons are strict, so the edge pixels do not count: mouseX must lie in x+1
            // .. x+width-1.
            if (mouseX > x && mouseX < x + rect.getWidth() && mouseY > y && mouseY < y + rect.getHeight()) {
                // Semi-transparent white highlight over the hovered slot
                graphics.fill(getPosX() + rect.getX(), getPosY() + rect.getY(),
                        getPosX() + rect.getX() + rect.getWidth(), getPosY() + rect.getY() + rect.getHeight(),
                        0x80FFFFFF);
                List<Component> tooltip = new ArrayList<>();
                FluidStack fluid = handlerSupplier.get().getFluidInTank(i);
                // A locked, empty tank names its filter fluid, matching what the world renderer
                // shows.
                if (fluid.isEmpty() && handlerSupplier.get().isDrawerLocked()) {
                    fluid = handlerSupplier.get().getFilterStack()[i];
                }
                if (fluid.isEmpty()) {
                    tooltip.add(Component.translatable("gui.functionalstorage.fluid").withStyle(ChatFormatting.GOLD).append(
                            Component.translatable("gui.functionalstorage.empty").withStyle(ChatFormatting.WHITE)));
                } else {
                    tooltip.add(Component.translatable("gui.functionalstorage.fluid").withStyle(ChatFormatting.GOLD)
                            .append(fluid.getHoverName().copy().withStyle(ChatFormatting.WHITE)));
                    // The amount is read from the tank itself, not from the filter fluid. A
                    // locked, empty tank that shows a filter fluid therefore reports 0 over its
                    // capacity.
                    String formatted = NumberUtils.getFormattedFluid(handlerSupplier.get().getFluidInTank(i).getAmount()) + "/"
                            + NumberUtils.getFormattedFluid(maxAmount.apply(i));
                    tooltip.add(Component.translatable("gui.functionalstorage.amount").withStyle(ChatFormatting.GOLD)
                            .append(Component.literal(formatted).withStyle(ChatFormatting.WHITE)));
                }
                // The slot index is shown as the zero-based tank index.
                tooltip.add(Component.translatable("gui.functionalstorage.slot").withStyle(ChatFormatting.GOLD)
                        .append(Component.literal(Integer.toString(i)).withStyle(ChatFormatting.WHITE)));
                graphics.setTooltipForNextFrame(Minecraft.getInstance().font, tooltip, Optional.empty(), mouseX, mouseY);
            }
        }
    }
}
