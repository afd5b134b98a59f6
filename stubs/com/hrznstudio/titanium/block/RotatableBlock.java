// Stand-in for Titanium's RotatableBlock: a tile block with a facing property.
package com.hrznstudio.titanium.block;

import com.hrznstudio.titanium.block.tile.BasicTile;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class RotatableBlock<T extends BasicTile<T>> extends BasicTileBlock<T> {
    /**
     * Never added to this block's states here; Titanium adds it and sets it on placement.
     */
    public static final DirectionProperty FACING_ALL = DirectionProperty.create("facing", Direction.values());

    protected RotatableBlock(String name, Properties properties, Class<T> tileClass) {
        super(name, properties, tileClass);
    }

    public RotationType getRotationType() {
        return RotationType.SIX_WAY;
    }

    public enum RotationType {
        NONE, FOUR_WAY, SIX_WAY, TWENTY_FOUR_WAY
    }
}
