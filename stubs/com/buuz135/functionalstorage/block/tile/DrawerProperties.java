// Stand-in for Functional Storage's DrawerProperties: base storage units and the upgrade modifier
// that scales them.
package com.buuz135.functionalstorage.block.tile;

import com.buuz135.functionalstorage.item.component.SizeProvider;

import net.minecraft.core.component.DataComponentType;

public record DrawerProperties(int baseSize, DataComponentType<SizeProvider> modifier) {
}
