// Stand-in for Titanium's BasicScreenAddon (an addon at a GUI position).
package com.hrznstudio.titanium.client.screen.addon;

public abstract class BasicScreenAddon implements IScreenAddon {
    private final int posX;
    private final int posY;

    protected BasicScreenAddon(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
