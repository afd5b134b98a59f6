// Stand-in for Functional Storage's DrawerBlock: the lock property drawers share.
package com.buuz135.functionalstorage.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class DrawerBlock {
    public static final BooleanProperty LOCKED = BooleanProperty.create("locked");

    private DrawerBlock() {
    }
}
