/*
 * Checks what survives breaking and placing a triple drawer: the single drop carries the
 * compartments' contents, the lock flag and installed upgrades, and placing it restores them.
 * Pick-block instead gives a bare item. A configuration tool held in the off hand applies its
 * current action to each newly placed drawer. A storage controller forgets a broken drawer, and
 * the placed copy does not relink to it.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.tile.StorageControllerTile;
import com.buuz135.functionalstorage.item.ConfigurationToolItem.ConfigurationAction;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.LinkingToolItem;
import com.buuz135.functionalstorage.item.StorageUpgradeItem.StorageTier;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedDirectionalUpgradeItem;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedUpgrades;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class BreakAndPlaceTest {
    private final Game game = new Game();

    /**
     * Flattens the item's normal tooltip to plain strings, so lines can be compared by index.
     */
    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void aBrokenDrawerKeepsContentsAndLockAndPlacingRestoresThem() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        // The diamond storage upgrade lets compartment 0 take 900 diamonds; unupgraded
        // compartments show 700 in the capacity tooltips checked below.
        tile.getStorageUpgrades().insertItem(0, new ItemStack(FunctionalStorage.STORAGE_UPGRADES.get(StorageTier.DIAMOND).get()), false);
        ItemStack pusher = new ItemStack(AdvancedUpgrades.ADVANCED_PUSHER.get());
        // A non-default direction proves that the upgrade's own component comes back after
        // placing, not just its type.
        pusher.set(FSAttachments.DIRECTION, Direction.EAST);
        tile.getUtilityUpgrades().insertItem(0, pusher, false);
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 900));
        // The hit at (0.5, 0.25) goes into compartment 2, which the placed copy is checked for.
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.ENDER_PEARL, 3));
        tile.setLocked(true);
        List<ItemStack> drops = game.breakDrawer();
        assertEquals(1, drops.size());
        ItemStack drop = drops.get(0);
        assertEquals(Game.item("oak_3"), drop.getItem());
        assertEquals(List.of("- 900 items", "- 3 items"), tooltip(drop).subList(2, 4));
        // Fresh items still show per-compartment capacity as three times the base amount, in items
        // or in mB for fluid variants.
        assertTrue(tooltip(new ItemStack(Game.item("spruce_3"))).contains("3 x 700 items"));
        assertTrue(tooltip(new ItemStack(Game.item("framed_fluid_3"))).contains("3 x 10000 mB"));
        // Placing the drop at the same DRAWER position rebuilds the tile from the item's data.
        TripleDrawerTile placed = game.place(drop);
        assertTrue(placed.isLocked());
        assertEquals(900, placed.getHandler().getStoredStacks().get(0).getAmount());
        assertEquals(Items.ENDER_PEARL, placed.getHandler().getStackInSlot(2).getItem());
        assertEquals(Direction.EAST, AdvancedDirectionalUpgradeItem.getDirection(placed.getUtilityUpgrades().getStackInSlot(0)));
    }

    @Test
    void pickBlockGivesAPlainItem() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 40));
        tile.setLocked(true);
        // Even with 40 diamonds and the lock set, the cloned stack has an empty component patch,
        // so neither contents nor lock come with it.
        ItemStack picked = tile.getBlockState().getBlock().getCloneItemStack(tile.getBlockState(), game.hit(), game.level, Game.DRAWER, game.player);
        assertEquals(Game.item("oak_3"), picked.getItem());
        assertTrue(picked.getComponentsPatch().isEmpty());
    }

    @Test
    void theConfigurationToolInTheOffHandPresetsAPlacedDrawer() {
        ItemStack tool = new ItemStack(FunctionalStorage.CONFIGURATION_TOOL.get());
        // The tool is read from the off hand at placement time; with no action set, it locks the
        // new drawer.
        game.player.setItemInHand(InteractionHand.OFF_HAND, tool);
        TripleDrawerTile locked = game.place(new ItemStack(Game.item("oak_3")));
        assertTrue(locked.isLocked());
        // Each placement reuses DRAWER, so the previous drawer is removed first.
        game.level.removeBlock(Game.DRAWER, false);
        // Changing the tool's action affects only drawers placed afterwards; TOGGLE_NUMBERS leaves
        // the numbers option off and the drawer unlocked.
        tool.set(FSAttachments.CONFIGURATION_ACTION, ConfigurationAction.TOGGLE_NUMBERS);
        TripleDrawerTile numbers = game.place(new ItemStack(Game.item("oak_3")));
        assertFalse(numbers.isLocked());
        assertFalse(numbers.getDrawerOptions().isActive(ConfigurationAction.TOGGLE_NUMBERS));
        game.level.removeBlock(Game.DRAWER, false);
        tool.set(FSAttachments.CONFIGURATION_ACTION, ConfigurationAction.INDICATOR);
        TripleDrawerTile indicator = game.place(new ItemStack(Game.item("oak_3")));
        assertTrue(indicator.getDrawerOptions().isActive(ConfigurationAction.INDICATOR));
        // INDICATOR turns the option on with advanced value 1.
        assertEquals(1, indicator.getDrawerOptions().getAdvancedValue(ConfigurationAction.INDICATOR));
    }

    @Test
    void breakingLeavesTheControllerAndAPlacedCopyPointsAtNone() {
        BlockPos controllerPos = new BlockPos(3, 64, 0);
        game.level.setBlock(controllerPos, FunctionalStorage.STORAGE_CONTROLLER.get().defaultBlockState(), 3);
        StorageControllerTile controller = (StorageControllerTile) game.level.getBlockEntity(controllerPos);
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        // Linking goes through the controller, after which the drawer reports the controller's
        // position.
        controller.addConnectedDrawers(LinkingToolItem.ActionMode.ADD, Game.DRAWER);
        assertEquals(controllerPos, tile.getControllerPos());
        // Swapping the block state to LOCKED keeps the link, as the next assertion shows.
        game.level.setBlock(Game.DRAWER, tile.getBlockState().setValue(com.buuz135.functionalstorage.block.DrawerBlock.LOCKED, true), 3);
        assertEquals(List.of(Game.DRAWER), controller.getConnectedDrawers());
        // Breaking removes the drawer from the controller's list, and the drop carries no
        // controller, so the placed copy reports a null position.
        ItemStack drop = game.breakDrawer().get(0);
        assertTrue(controller.getConnectedDrawers().isEmpty());
        assertNull(((TripleDrawerTile) game.place(drop)).getControllerPos());
    }
}
