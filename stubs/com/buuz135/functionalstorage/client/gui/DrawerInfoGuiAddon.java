// Stand-in for Functional Storage's DrawerInfoGuiAddon: the drawer front with each slot's stack,
// and a tooltip with the amount and limit of the slot under the mouse.
package com.buuz135.functionalstorage.client.gui;

import com.buuz135.functionalstorage.util.NumberUtils;
import com.hrznstudio.titanium.client.screen.addon.BasicScreenAddon;
import com.hrznstudio.titanium.client.screen.asset.IAssetProvider;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.tuple.Pair;

public class DrawerInfoGuiAddon extends BasicScreenAddon {
    private final Identifier gui;
    private final int slotAmount;
    private final Function<Integer, Pair<Integer, Integer>> slotPosition;
    private final Function<Integer, ItemStack> slotStack;
    private final Function<Integer, Integer> slotMaxAmount;
    private final Function<Integer, ItemStack> slotDisplay;

    public DrawerInfoGuiAddon(int posX, int posY, Identifier gui, int slotAmount, Function<Integer, Pair<Integer, Integer>> slotPosition,
            Function<Integer, ItemStack> slotStack, Function<Integer, Integer> slotMaxAmount, Function<Integer, ItemStack> slotDisplay) {
        super(posX, posY);
        this.gui = gui;
        this.slotAmount = slotAmount;
        this.slotPosition = slotPosition;
        this.slotStack = slotStack;
        this.slotMaxAmount = slotMaxAmount;
        this.slotDisplay = slotDisplay;
    }

    @Override
    public void drawBackgroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, gui, guiX + getPosX(), guiY + getPosY(), 0, 0, 64, 64, 64, 64);
        for (int slot = 0; slot < slotAmount; slot++) {
            ItemStack display = slotDisplay.apply(slot);
            Pair<Integer, Integer> pos = slotPosition.apply(slot);
            if (!display.isEmpty()) graphics.renderItem(display, guiX + getPosX() + pos.getLeft(), guiY + getPosY() + pos.getRight());
        }
    }

    @Override
    public void drawForegroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        for (int slot = 0; slot < slotAmount; slot++) {
            Pair<Integer, Integer> pos = slotPosition.apply(slot);
            int x = guiX + getPosX() + pos.getLeft();
            int y = guiY + getPosY() + pos.getRight();
            if (mouseX < x || mouseX >= x + 16 || mouseY < y || mouseY >= y + 16) continue;
            ItemStack display = slotDisplay.apply(slot);
            Component name = display.isEmpty() ? Component.translatable("gui.functionalstorage.empty") : display.getHoverName();
            String amount = NumberUtils.getFormatedBigNumber(slotStack.apply(slot).getCount()) + "/" + NumberUtils.getFormatedBigNumber(slotMaxAmount.apply(slot));
            graphics.setTooltipForNextFrame(Minecraft.getInstance().font, List.of(
                    Component.translatable("gui.functionalstorage.item").withStyle(ChatFormatting.GOLD).append(name.copy().withStyle(ChatFormatting.WHITE)),
                    Component.translatable("gui.functionalstorage.amount").withStyle(ChatFormatting.GOLD).append(Component.literal(amount).withStyle(ChatFormatting.WHITE)),
                    Component.translatable("gui.functionalstorage.slot").withStyle(ChatFormatting.GOLD).append(Component.literal(Integer.toString(slot)).withStyle(ChatFormatting.WHITE))),
                    Optional.empty(), mouseX, mouseY);
        }
    }
}
