// Stand-in for Minecraft's Screen (the GUI addons only receive it).
package net.minecraft.client.gui.screens;

public class Screen {
}
