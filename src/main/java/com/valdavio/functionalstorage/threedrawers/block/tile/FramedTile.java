package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.buuz135.functionalstorage.client.model.FramedDrawerModelData;

/**
 * Implemented by drawer tiles that carry a frame design. Null model data means no design.
 */
public interface FramedTile {
    FramedDrawerModelData getFramedDrawerModelData();

    void setFramedDrawerModelData(FramedDrawerModelData data);
}
