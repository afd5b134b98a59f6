// Stand-in for Functional Storage's StorageTags.
package com.buuz135.functionalstorage.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class StorageTags {
    /** Items that no drawer may hold. */
    public static final TagKey<Item> DRAWER_STORAGE_DENYLIST = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("functionalstorage", "drawer_storage_denylist"));

    private StorageTags() {
    }
}
