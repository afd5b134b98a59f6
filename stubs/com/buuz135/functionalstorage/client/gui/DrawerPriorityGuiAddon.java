// Stand-in for Functional Storage's DrawerPriorityGuiAddon: shows the drawer's priority.
package com.buuz135.functionalstorage.client.gui;

import com.hrznstudio.titanium.client.screen.addon.BasicScreenAddon;
import com.hrznstudio.titanium.client.screen.asset.IAssetProvider;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class DrawerPriorityGuiAddon extends BasicScreenAddon {
    private final Supplier<Integer> priority;
    private final Supplier<BlockPos> pos;

    public DrawerPriorityGuiAddon(int posX, int posY, Supplier<Integer> priority, Supplier<BlockPos> pos) {
        super(posX, posY);
        this.priority = priority;
        this.pos = pos;
    }

    @Override
    public void drawBackgroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
        String text = Component.translatable("gui.functionalstorage.priority").getString() + priority.get();
        graphics.drawString(Minecraft.getInstance().font, text, guiX + getPosX(), guiY + getPosY(), ChatFormatting.DARK_GRAY.getColor(), false);
    }

    @Override
    public void drawForegroundLayer(GuiGraphicsExtractor graphics, Screen screen, IAssetProvider provider, int guiX, int guiY, int mouseX, int mouseY, float partialTicks) {
    }
}
