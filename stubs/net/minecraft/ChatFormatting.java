// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five colours exist here; the real enum also has the other colours and the style codes,
     * whose getColor gives null.
     */
    DARK_GRAY(0x555555), GRAY(0xAAAAAA), GOLD(0xFFAA00), YELLOW(0xFFFF55), WHITE(0xFFFFFF);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
