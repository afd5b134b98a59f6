// Stand-in for Minecraft's Screen (the GUI addons only receive it), written for this add-on's build.
package net.minecraft.client.gui.screens;

public class Screen {
}
