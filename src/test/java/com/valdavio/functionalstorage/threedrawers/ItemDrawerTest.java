/*
 * Drives a placed oak triple drawer through Game, so each click goes through the block's own
 * placement, use and attack code, and then reads the tile's handler and upgrade inventories. JUnit
 * makes a new test instance for each method, so every test gets its own Game and drawer at
 * Game.DRAWER, while ExampleHost loads the mod only once. On the south front a click picks a slot
 * by where it lands: in these tests (0.25, 0.75) is slot 0, (0.75, 0.75) is slot 1 and (0.5, 0.25)
 * is slot 2, with x and y measured across the face as aimSouthFace takes them.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.StorageUpgradeItem.StorageTier;
import com.valdavio.functionalstorage.threedrawers.block.TripleBaseBlock;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

class ItemDrawerTest {
    private final Game game = new Game();
    /**
     * The drawer is placed from the south onto the stone bricks' top, so its front faces south and
     * aimSouthFace can reach its slots.
     */
    private final TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));

    private int amount(int slot) {
        // Reads the stored amount of one of the three slots, 0 to 2, straight from the handler
        // rather than through any inventory.
        return tile.getHandler().getStoredStacks().get(slot).getAmount();
    }

    @Test
    void placedDrawerTakesTheHeldStackInTheClickedSlotAndGivesItBack() {
        BlockState state = game.level.getBlockState(Game.DRAWER);
        // Placing while looking down from the south turns the front toward the player and
        // FACING_ALL downward.
        assertEquals(Direction.SOUTH, state.getValue(TripleBaseBlock.FRONT));
        assertEquals(Direction.DOWN, state.getValue(TripleBaseBlock.FACING_ALL));
        // The upper right of the front as the player sees it (x 0.75) is slot 1, and all 10 held
        // diamonds go in.
        assertEquals(InteractionResult.SUCCESS, game.aimSouthFace(0.75, 0.75).use(new ItemStack(Items.DIAMOND, 10)));
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.ENDER_PEARL, 5));
        assertEquals(10, amount(1));
        assertEquals(5, amount(2));
        // Insertion uses up the held stack itself and hands back no remainder, so the main hand
        // ends up empty.
        assertTrue(game.player.getMainHandItem().isEmpty());
        // The attack hits the last aim, slot 2. It gives all 5 pearls to the inventory and clears
        // the slot's item as well as its amount.
        game.attack();
        assertEquals(5, game.player.getInventory().countItem(Items.ENDER_PEARL));
        assertTrue(tile.getHandler().getStoredStacks().get(2).getStack().isEmpty());
    }

    @Test
    void clicksOffTheSlotsOrWithToolsChangeNothing() {
        // The top centre lies between the two upper slots, so this click hits the front but no
        // slot.
        game.aimSouthFace(0.5, 0.75).use(new ItemStack(Items.DIAMOND, 3));
        // The player stands east of the drawer looking west, so the click hits a side face that
        // holds no slot.
        game.look(3.5, 64.75, 0.5, 90, 0).use(new ItemStack(Items.DIAMOND, 3));
        // The configuration tool gets PASS even on slot 0.
        assertEquals(InteractionResult.PASS, game.aimSouthFace(0.25, 0.75).use(new ItemStack(FunctionalStorage.CONFIGURATION_TOOL.get())));
        // The attack lands on slot 0, which is empty, so no diamonds reach the inventory.
        game.attack();
        for (int slot = 0; slot < 3; slot++) assertEquals(0, amount(slot));
        assertEquals(0, game.player.getInventory().countItem(Items.DIAMOND));
    }

    /** The clicks aim where the renderers draw the slots: (0.25, 0.23) and (0.5, 0.73) on top, (0.23, 0.75) and (0.73, 0.5) below. */
    @Test
    void onTopAndBottomFrontsAClickWhereASlotIsDrawnFillsThatSlot() {
        // Each orientation needs its own Game, because both place a drawer in the same cell.
        Game top = new Game();
        // From two blocks above the cell, looking straight down, the ray hits the stone bricks'
        // top, so the front points up.
        TripleDrawerTile upward = top.look(0.5, 66, 0.5, 180, 90).placeHere(new ItemStack(Game.item("oak_3")));
        assertEquals(Direction.UP, upward.getBlockState().getValue(TripleBaseBlock.FRONT));
        assertEquals(Direction.NORTH, upward.getBlockState().getValue(TripleBaseBlock.FACING_ALL));
        // From above, the point (0.25, 0.25) lands on slot 0 and (0.5, 0.75) lands on slot 2.
        top.look(0.25, 66, 0.25, 180, 90).use(new ItemStack(Items.DIAMOND, 2));
        top.look(0.5, 66, 0.75, 180, 90).use(new ItemStack(Items.DIAMOND, 3));
        assertEquals(2, upward.getHandler().getStoredStacks().get(0).getAmount());
        assertEquals(3, upward.getHandler().getStoredStacks().get(2).getAmount());
        Game bottom = new Game();
        // The support moves to the block above the cell, so looking straight up from below places
        // the drawer against its underside with the front pointing down.
        bottom.level.removeBlock(Game.DRAWER.below(), false);
        bottom.level.setBlock(Game.DRAWER.above(), Blocks.STONE_BRICKS.defaultBlockState(), 3);
        TripleDrawerTile downward = bottom.look(0.5, 63, 0.5, -90, -90).placeHere(new ItemStack(Game.item("oak_3")));
        assertEquals(Direction.DOWN, downward.getBlockState().getValue(TripleBaseBlock.FRONT));
        assertEquals(Direction.WEST, downward.getBlockState().getValue(TripleBaseBlock.FACING_ALL));
        // From below, the point (0.25, 0.75) lands on slot 1 and (0.75, 0.5) lands on slot 2.
        bottom.look(0.25, 63, 0.75, -90, -90).use(new ItemStack(Items.DIAMOND, 5));
        bottom.look(0.75, 63, 0.5, -90, -90).use(new ItemStack(Items.DIAMOND, 7));
        assertEquals(5, downward.getHandler().getStoredStacks().get(1).getAmount());
        assertEquals(7, downward.getHandler().getStoredStacks().get(2).getAmount());
    }

    @Test
    void slotLimitsFollowStorageUpgradesAndStackSize() {
        assertEquals(700, tile.getHandler().getSlotLimit(0));
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.ENDER_PEARL, 16));
        // Ender pearls stack to 16, so slot 2's limit is a quarter of the base: 700 × 16 / 64 =
        // 175.
        assertEquals(175, tile.getHandler().getSlotLimit(2));
        ItemStack diamondUpgrade = new ItemStack(FunctionalStorage.STORAGE_UPGRADES.get(StorageTier.DIAMOND).get());
        // An empty return means the diamond upgrade was taken. It raises slot 0's limit eightfold,
        // from 700 to 5600.
        assertTrue(tile.getStorageUpgrades().insertItem(0, diamondUpgrade, false).isEmpty());
        assertEquals(5600, tile.getHandler().getSlotLimit(0));
        // Slot 0 is given the diamond type directly, and the click that follows adds 100 diamonds
        // to it.
        tile.getHandler().getStoredStacks().get(0).setStack(new ItemStack(Items.DIAMOND));
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 100));
        ItemStack iron = new ItemStack(FunctionalStorage.STORAGE_UPGRADES.get(StorageTier.IRON).get());
        // The iron upgrade is refused, because insertItem hands back the one item.
        assertEquals(1, tile.getStorageUpgrades().insertItem(1, iron, false).getCount());
        // The diamond upgrade can be taken out while 100 diamonds are stored, and the limit then
        // falls back to 700.
        assertFalse(tile.getStorageUpgrades().extractItem(0, 1, false).isEmpty());
        assertEquals(700, tile.getHandler().getSlotLimit(0));
    }

    @Test
    void lockVoidCreativeAndAbortedTransactions() {
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 4));
        // A lock keeps each slot's item type even after its amount reaches zero.
        tile.setLocked(true);
        // The attack takes out the 4 diamonds, yet slot 0 stays a diamond slot.
        game.attack();
        assertEquals(Items.DIAMOND, tile.getHandler().getResource(0).getItem());
        // The player still aims at slot 0 from the last aimSouthFace, and the locked diamond slot
        // refuses the pearl.
        game.use(new ItemStack(Items.ENDER_PEARL, 1));
        assertEquals(0, amount(0));
        tile.setLocked(false);
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 64));
        tile.getUtilityUpgrades().insertItem(0, new ItemStack(FunctionalStorage.VOID_UPGRADE.get()), false);
        // With the void upgrade, 64 + 12 × 64 = 832 diamonds are offered. The slot fills to its
        // limit of 700, and the excess is destroyed instead of staying in the hand.
        for (int i = 0; i < 12; i++) game.use(new ItemStack(Items.DIAMOND, 64));
        assertEquals(700, amount(0));
        assertTrue(game.player.getMainHandItem().isEmpty());
        // The transaction closes without a commit, so the extraction of 50 and the insertion of 7
        // are both rolled back.
        try (Transaction transaction = Transaction.open(null)) {
            tile.getHandler().extract(0, ItemResource.of(new ItemStack(Items.DIAMOND)), 50, transaction);
            tile.getHandler().insert(1, ItemResource.of(new ItemStack(Items.ENDER_PEARL)), 7, transaction);
        }
        assertEquals(700, amount(0));
        assertEquals(0, amount(1));
        // With the creative upgrade, the handler reports Integer.MAX_VALUE for slot 0 and for its
        // stack, while the stored amount stays at 700 even after an attack.
        tile.getStorageUpgrades().insertItem(0, new ItemStack(FunctionalStorage.CREATIVE_UPGRADE.get()), false);
        assertEquals(Integer.MAX_VALUE, tile.getHandler().getAmountAsLong(0));
        game.attack();
        assertEquals(Integer.MAX_VALUE, tile.getHandler().getStackInSlot(0).getCount());
        assertEquals(700, amount(0));
    }

    @Test
    void contentsAreSavedAndLoadedAndTheRedstoneUpgradeGivesTheSignal() {
        // 350 diamonds fill half of slot 0's limit of 700.
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 350));
        ItemStack redstone = new ItemStack(FunctionalStorage.REDSTONE_UPGRADE.get());
        tile.getUtilityUpgrades().insertItem(0, redstone, false);
        TripleBaseBlock<?> block = (TripleBaseBlock<?>) tile.getBlockState().getBlock();
        // With the redstone upgrade, slot 0 at half full gives a signal of 8.
        assertEquals(8, block.getSignal(tile.getBlockState(), game.level, Game.DRAWER, Direction.NORTH));
        // Setting the upgrade's SLOT attachment to 1 points it at slot 1, which is empty, so the
        // signal drops to 0.
        tile.getUtilityUpgrades().getStackInSlot(0).set(FSAttachments.SLOT, 1);
        assertEquals(0, block.getSignal(tile.getBlockState(), game.level, Game.DRAWER, Direction.NORTH));
        tile.getStorageUpgrades().insertItem(0, new ItemStack(FunctionalStorage.STORAGE_UPGRADES.get(StorageTier.DIAMOND).get()), false);
        // After the diamond upgrade, slot 1 holds 956 planks out of its limit of 5600.
        game.aimSouthFace(0.75, 0.75).use(new ItemStack(Items.OAK_PLANKS, 956));
        Game other = new Game();
        TripleDrawerTile copy = other.place(new ItemStack(Game.item("oak_3")));
        // A tag saved in one level is loaded into a fresh drawer in another level. It carries the
        // amounts, item types, storage upgrades and the redstone upgrade's slot setting.
        copy.loadWithComponents(tile.saveWithoutMetadata(game.level.registryAccess()), other.level.registryAccess());
        assertEquals(350, copy.getHandler().getStoredStacks().get(0).getAmount());
        assertEquals(Items.DIAMOND, copy.getHandler().getStackInSlot(0).getItem());
        assertEquals(956, copy.getHandler().getStoredStacks().get(1).getAmount());
        assertEquals(5600, copy.getHandler().getSlotLimit(1));
        // 956 of 5600 in slot 1 gives a signal of 3 on the copy, so the redstone upgrade and its
        // slot choice were loaded too. The original block object can be used because both drawers
        // are oak_3.
        assertEquals(3, block.getSignal(copy.getBlockState(), other.level, Game.DRAWER, Direction.NORTH));
    }
}
