// Stand-in for Functional Storage's FSAttachments: the data components of drawer and upgrade items.
package com.buuz135.functionalstorage.item;

import com.buuz135.functionalstorage.item.component.FunctionalUpgradeBehavior;
import com.buuz135.functionalstorage.item.component.SizeProvider;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;

public final class FSAttachments {
    /** A broken drawer's saved block entity. */
    public static final DataComponentType<CompoundTag> TILE = new DataComponentType<>("tile", CompoundTag.class);
    /** A broken drawer's lock. */
    public static final DataComponentType<Boolean> LOCKED = new DataComponentType<>("locked", Boolean.class);
    /** A framed drawer's design. */
    public static final DataComponentType<CompoundTag> STYLE = new DataComponentType<>("style", CompoundTag.class);
    /** The drawer slot a redstone upgrade reads. */
    public static final DataComponentType<Integer> SLOT = new DataComponentType<>("slot", Integer.class);
    public static final DataComponentType<SizeProvider> ITEM_STORAGE_MODIFIER = new DataComponentType<>("item_storage_modifier", SizeProvider.class);
    public static final DataComponentType<SizeProvider> FLUID_STORAGE_MODIFIER = new DataComponentType<>("fluid_storage_modifier", SizeProvider.class);
    public static final DataComponentType<FunctionalUpgradeBehavior> FUNCTIONAL_BEHAVIOR = new DataComponentType<>("functional_behavior", FunctionalUpgradeBehavior.class);
    public static final DataComponentType<Direction> DIRECTION = new DataComponentType<>("direction", Direction.class);
    public static final DataComponentType<ConfigurationToolItem.ConfigurationAction> CONFIGURATION_ACTION = new DataComponentType<>("configuration_action", ConfigurationToolItem.ConfigurationAction.class);

    private FSAttachments() {
    }
}
