/*
 * Gives the block and colour code a shared way to read and set a tile's framed drawer model data.
 */
package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.buuz135.functionalstorage.util.CustomFramedDrawerModelData;

public interface FramedTile {
    CustomFramedDrawerModelData getFramedDrawerModelData();

    void setFramedDrawerModelData(CustomFramedDrawerModelData data);
}
