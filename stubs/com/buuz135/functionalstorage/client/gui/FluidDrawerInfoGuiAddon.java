// Stand-in for Functional Storage's FluidDrawerInfoGuiAddon: the drawer front with each tank's
// fluid (a locked empty tank shows its filter), drawn by renderFluid.
package com.buuz135.functionalstorage.client.gui;

import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.hrznstudio.titanium.client.screen.addon.BasicScreenAddon;
import com.hrznstudio.titanium.client.screen.asset.IAssetProvider;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidStack;

import org.apache.commons.lang3.tuple.Pair;

public class FluidDrawerInfoGuiAddon extends BasicScreenAddon {
    private final Identifier gui;
    private final int slotAmount;
    private final Function<Integer, Pair<Integer, Integer>> slotPosition;
    private final Supplier<BigFluidHandler> fluidHandler;
    private final Function<Integer, Integer> maxAmount;

    public FluidDrawerInfoGuiAddon(int posX, int posY, Identifier gui, int slotAmount, Function<Integer, Pair<Integer, Integer>> slotPosition,
            Supplier<BigFluidHandler> fluidHandler, Function<Integer, Integer> maxAmount) {
        super(posX, posY);
        this.gui = gui;
        this.slotAmount = slotAmount;
        this.slotPosition = slotPosition;
        this.fluidHandler = fluidHandler;
        this.maxAmount = maxAmount;
    }

    @Override
    public void drawBackgroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, gui, guiX + getPosX(), guiY + getPosY(), 0, 0, 64, 64, 64, 64);
        BigFluidHandler handler = fluidHandler.get();
        for (int slot = 0; slot < slotAmount; slot++) {
            FluidStack fluid = handler.getFluidInTank(slot);
            if (fluid.isEmpty() && handler.isDrawerLocked()) fluid = handler.getFilterStack()[slot];
            if (!fluid.isEmpty()) renderFluid(graphics, screen, guiX, guiY, fluid, slot, handler.getFluidInTank(slot).getAmount());
        }
    }

    /** Fills the slot's square with the fluid's still sprite, its height following the amount. */
    public void renderFluid(GuiGraphicsExtractor graphics, Screen screen, int guiX, int guiY, FluidStack fluidStack, int index, int amount) {
        TextureAtlasSprite sprite = Minecraft.getInstance().getModelManager().getFluidStateModelSet().get(fluidStack.getFluid().defaultFluidState()).stillMaterial().sprite();
        if (sprite == null) return;
        Pair<Integer, Integer> pos = slotPosition.apply(index);
        int height = (int) Math.ceil(16 * Math.min(1, amount / (double) Math.max(1, maxAmount.apply(index))));
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, guiX + getPosX() + pos.getLeft(), guiY + getPosY() + pos.getRight() + 16 - height, 16, height, 0xFFFFFFFF);
    }

    @Override
    public void drawForegroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
    }
}
