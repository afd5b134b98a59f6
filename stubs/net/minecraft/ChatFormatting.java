// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    BLACK(0x000000), DARK_GRAY(0x555555), GRAY(0xAAAAAA), GOLD(0xFFAA00), YELLOW(0xFFFF55), WHITE(0xFFFFFF),
    RED(0xFF5555), GREEN(0x55FF55);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
