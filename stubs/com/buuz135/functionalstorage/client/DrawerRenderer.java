// Stand-in for Functional Storage's DrawerRenderer helpers: submit a slot's stack and the upgrades.
package com.buuz135.functionalstorage.client;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.DrawerOptions;
import com.buuz135.functionalstorage.item.ConfigurationToolItem.ConfigurationAction;
import com.buuz135.functionalstorage.util.NumberUtils;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DrawerRenderer {
    private DrawerRenderer() {
    }

    /** The stack at the current pose, labelled with its amount when numbers are on. */
    public static void renderStack(PoseStack poseStack, SubmitNodeCollector collector, int light, ItemStack stack, int amount, int maxAmount, float scale,
            DrawerOptions options, Level level) {
        if (!options.isActive(ConfigurationAction.TOGGLE_RENDER)) return;
        String label = options.isActive(ConfigurationAction.TOGGLE_NUMBERS) ? NumberUtils.getFormatedBigNumber(amount) : "";
        // This stub only passes the stack and its label to the collector, and ignores maxAmount,
        // scale and level; the real renderer draws the item model and the amount text scaled to
        // the slot.
        collector.submit("item", stack, poseStack, light, label);
    }

    /** Each upgrade the drawer holds, when upgrades are shown. */
    public static void renderUpgrades(PoseStack poseStack, SubmitNodeCollector collector, int light, ControllableDrawerTile<?> tile) {
        if (!tile.getDrawerOptions().isActive(ConfigurationAction.TOGGLE_UPGRADES)) return;
        for (InventoryComponent<?> inventory : new InventoryComponent<?>[]{tile.getStorageUpgrades(), tile.getUtilityUpgrades()}) {
            for (int slot = 0; slot < inventory.getSlots(); slot++) {
                ItemStack upgrade = inventory.getStackInSlot(slot);
                if (!upgrade.isEmpty()) collector.submit("upgrade", upgrade, poseStack, light, slot);
            }
        }
    }
}
