// Stand-in for Functional Storage's SizeProvider: an upgrade's effect on a drawer's storage
// multiplier, and the multiplier an upgrade inventory gives.
package com.buuz135.functionalstorage.item.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

@FunctionalInterface
public interface SizeProvider {
    float apply(float size);

    static SizeProvider multiply(float factor) {
        return size -> size * factor;
    }

    static SizeProvider set(float value) {
        return size -> value;
    }

    /**
     * The base size changed by every upgrade in the inventory that carries the modifier, in slot
     * order; a non-null replacement entry stands in for that slot's stack.
     */
    static float calculateAsFactor(IItemHandler inventory, DataComponentType<SizeProvider> modifier, float baseSize, ItemStack[] replacement) {
        float size = baseSize;
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = replacement[slot] != null ? replacement[slot] : inventory.getStackInSlot(slot);
            if (stack.has(modifier)) size = stack.get(modifier).apply(size);
        }
        return size;
    }
}
