// Stand-in for Minecraft's menu Slot: one index of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.getItem(index);
    }
}
