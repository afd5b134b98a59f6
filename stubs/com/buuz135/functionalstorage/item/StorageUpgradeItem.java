// Stand-in for Functional Storage's StorageUpgradeItem: a tier's item and fluid multipliers; iron
// brings a drawer down to one stack and does nothing to fluids.
package com.buuz135.functionalstorage.item;

import com.buuz135.functionalstorage.item.component.SizeProvider;

public class StorageUpgradeItem extends UpgradeItem {
    public StorageUpgradeItem(StorageTier tier) {
        super(tier.properties(), Type.STORAGE);
    }

    public enum StorageTier {
        IRON(SizeProvider.set(1), null), DIAMOND(SizeProvider.multiply(8), SizeProvider.multiply(8));

        private final SizeProvider items;
        private final SizeProvider fluids;

        StorageTier(SizeProvider items, SizeProvider fluids) {
            this.items = items;
            this.fluids = fluids;
        }

        Properties properties() {
            Properties properties = new Properties().stacksTo(64).component(FSAttachments.ITEM_STORAGE_MODIFIER, items);
            return fluids == null ? properties : properties.component(FSAttachments.FLUID_STORAGE_MODIFIER, fluids);
        }
    }
}
