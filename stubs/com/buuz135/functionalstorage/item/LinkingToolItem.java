// Stand-in for Functional Storage's LinkingToolItem.
package com.buuz135.functionalstorage.item;

import net.minecraft.world.item.Item;

/**
 * Has no use action, unlike Functional Storage's linking tool, which links drawers to a storage
 * controller when used on blocks.
 */
public class LinkingToolItem extends Item {
    public LinkingToolItem() {
        super(new Properties().stacksTo(1));
    }

    public enum ActionMode {
        ADD, REMOVE
    }
}
