// Stand-in for Functional Storage's ConfigurationToolItem: it carries one drawer option to apply.
package com.buuz135.functionalstorage.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ConfigurationToolItem extends Item {
    public ConfigurationToolItem() {
        super(new Properties().stacksTo(1).component(FSAttachments.CONFIGURATION_ACTION, ConfigurationAction.LOCKING));
    }

    public static ConfigurationAction getAction(ItemStack stack) {
        return stack.getOrDefault(FSAttachments.CONFIGURATION_ACTION, ConfigurationAction.LOCKING);
    }

    public enum ConfigurationAction {
        LOCKING(1), TOGGLE_NUMBERS(1), TOGGLE_RENDER(1), TOGGLE_UPGRADES(1), INDICATOR(3);

        private final int max;

        ConfigurationAction(int max) {
            this.max = max;
        }

        public int getMax() {
            return max;
        }
    }
}
