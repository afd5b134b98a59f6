/*
 * Exercises the advanced pusher and puller upgrades: once inserted into a drawer's utility slots,
 * they move items or fluid between the drawer and the block on their facing side, one batch per
 * four-tick cycle. The first two tests place a chest or cauldron at NORTH, which is the default
 * facing of a fresh upgrade, then count ticks before checking amounts. The remaining tests cover
 * direction changes on the item, its tooltip and drawer-relative description, and JSON decoding of
 * the two move behaviours. JUnit builds a new instance per test, so each test gets its own Game.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.item.FSAttachments;
import com.google.gson.JsonParser;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedDirectionalUpgradeItem;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedMoveFluidsBehavior;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedMoveItemsBehavior;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedUpgrades;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.Test;

class AdvancedUpgradeTest {
    /**
     * Target position for transfers; a new pusher or puller faces NORTH, so no direction needs
     * setting.
     */
    private static final BlockPos NORTH = Game.DRAWER.north();
    private final Game game = new Game();

    private static ItemStack pusher() {
        return new ItemStack(AdvancedUpgrades.ADVANCED_PUSHER.get());
    }

    /**
     * Flag 3 makes setBlock both send the block update and notify clients; the cast holds because
     * a chest block creates a ChestBlockEntity.
     */
    private ChestBlockEntity chest() {
        game.level.setBlock(NORTH, Blocks.CHEST.defaultBlockState(), 3);
        return (ChestBlockEntity) game.level.getBlockEntity(NORTH);
    }

    /**
     * Each iteration advances the shared level by one tick, so tests can step to the exact tick an
     * upgrade fires.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) game.level.tick();
    }

    @Test
    void thePusherMovesUpTo64ItemsEveryFourTicksIntoWhatTheChestAccepts() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        ChestBlockEntity chest = chest();
        // A chest has 27 slots, so filling 25 with sticks leaves slots 25 and 26, with room for
        // exactly 128 diamonds.
        for (int slot = 0; slot < 25; slot++) chest.setItem(slot, new ItemStack(Items.STICK, 64));
        // The hit at (0.25, 0.75) lands in compartment 0, as the amount assertions below read it.
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 200));
        tile.getUtilityUpgrades().insertItem(0, pusher(), false);
        // Nothing moves in the first three ticks; the fourth moves one batch of 64, so 200 becomes
        // 136.
        ticks(3);
        assertEquals(200, tile.getHandler().getStoredStacks().get(0).getAmount());
        ticks(1);
        assertEquals(136, tile.getHandler().getStoredStacks().get(0).getAmount());
        // Two more cycles fire at ticks 8 and 12: the first moves 64 (136 to 72) and fills the
        // chest, the second finds no room and moves nothing.
        ticks(8);
        assertEquals(128, chest.getItem(25).getCount() + chest.getItem(26).getCount());
        assertEquals(72, tile.getHandler().getStoredStacks().get(0).getAmount());
    }

    @Test
    void thePullerFillsTheDrawerAndFluidsMoveToAndFromACauldron() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        ChestBlockEntity chest = chest();
        // The chest holds 80 pearls in total, but one cycle caps the pull at 64.
        for (int slot = 0; slot < 5; slot++) chest.setItem(slot, new ItemStack(Items.ENDER_PEARL, 16));
        tile.getUtilityUpgrades().insertItem(0, new ItemStack(AdvancedUpgrades.ADVANCED_PULLER.get()), false);
        ticks(4);
        assertEquals(64, tile.getHandler().getStoredStacks().get(0).getAmount());
        // A separate Game gives a fresh level, so the fluid drawer can occupy the same DRAWER
        // position.
        Game fluids = new Game();
        TripleFluidDrawerTile drawer = fluids.place(new ItemStack(Game.item("fluid_3")));
        fluids.level.setBlock(NORTH, Blocks.CAULDRON.defaultBlockState(), 3);
        drawer.getFluidHandler().getTankList()[1].fill(new FluidStack(Fluids.WATER, 3000), FluidAction.EXECUTE);
        drawer.getUtilityUpgrades().insertItem(0, pusher(), false);
        // One cycle pours 1000 mB into the empty cauldron, turning it into a water cauldron and
        // leaving 2000 of the 3000 mB in tank 1.
        for (int i = 0; i < 4; i++) fluids.level.tick();
        assertTrue(fluids.level.getBlockState(NORTH).is(Blocks.WATER_CAULDRON));
        assertEquals(2000, drawer.getFluidHandler().getFluidInTank(1).getAmount());
        // The pusher is taken out first so that only the puller acts in the next cycle.
        drawer.getUtilityUpgrades().extractItem(0, 1, false);
        drawer.getUtilityUpgrades().insertItem(1, new ItemStack(AdvancedUpgrades.ADVANCED_PULLER.get()), false);
        // The puller empties the cauldron back to a plain cauldron, and the assertion shows the
        // 1000 mB arriving in tank 0, not tank 1.
        for (int i = 0; i < 4; i++) fluids.level.tick();
        assertTrue(fluids.level.getBlockState(NORTH).is(Blocks.CAULDRON));
        assertEquals(1000, drawer.getFluidHandler().getFluidInTank(0).getAmount());
    }

    @Test
    void directionCyclesOnRightClickAndFollowsASneakUse() {
        ItemStack stack = pusher();
        assertEquals(Direction.NORTH, AdvancedDirectionalUpgradeItem.getDirection(stack));
        Player player = game.player;
        AdvancedDirectionalUpgradeItem item = AdvancedUpgrades.ADVANCED_PUSHER.get();
        // Each secondary click with an empty cursor on a single upgrade is consumed and changes
        // the direction; four steps from NORTH end on DOWN, matching Direction's declaration order
        // SOUTH, WEST, EAST, then wrapping to DOWN.
        for (int i = 0; i < 4; i++) assertTrue(item.overrideOtherStackedOnMe(stack, ItemStack.EMPTY, null, ClickAction.SECONDARY, player, null));
        assertEquals(Direction.DOWN, AdvancedDirectionalUpgradeItem.getDirection(stack));
        // A non-empty cursor, or a stack of more than one upgrade as below, is refused and leaves
        // the direction alone.
        assertFalse(item.overrideOtherStackedOnMe(stack, new ItemStack(Items.STICK), null, ClickAction.SECONDARY, player, null));
        stack.setCount(2);
        assertFalse(item.overrideOtherStackedOnMe(stack, ItemStack.EMPTY, null, ClickAction.SECONDARY, player, null));
        // With the component stripped, verifyComponentsAfterLoad puts back the NORTH default.
        stack.remove(FSAttachments.DIRECTION);
        item.verifyComponentsAfterLoad(stack);
        assertEquals(Direction.NORTH, AdvancedDirectionalUpgradeItem.getDirection(stack));
        // A client-side level (Level(true)) with the player sneaking: using the upgrade on a block
        // face copies that face, EAST, into the stack and reports it on the action bar.
        Player client = new Player(new Level(true));
        client.setShiftKeyDown(true);
        client.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult face = new BlockHitResult(Vec3.ZERO, Direction.EAST, BlockPos.ZERO, false);
        assertEquals(InteractionResult.SUCCESS, item.useOn(new UseOnContext(client, InteractionHand.MAIN_HAND, face)));
        assertEquals(Direction.EAST, AdvancedDirectionalUpgradeItem.getDirection(stack));
        assertEquals("item.utility.direction direction.titanium.east", client.getActionBarMessages().get(0).getString());
    }

    @Test
    void tooltipsDescriptionsAndCodecs() {
        // The lines are the name, the per-cycle item limit, the per-cycle fluid limit, the current
        // direction, a blank separator and the direction help key.
        assertEquals(java.util.List.of("Advanced Puller Upgrade", "Pulls up to 64 items every 4 ticks",
                "Pulls up to 8000 mB every 4 ticks", "item.utility.directiondirection.titanium.north", "", "item.utility.direction.desc"),
                new ItemStack(AdvancedUpgrades.ADVANCED_PULLER.get()).getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL)
                        .stream().map(Component::getString).toList());
        TripleFluidDrawerTile drawer = game.place(new ItemStack(Game.item("fluid_3")));
        ItemStack east = pusher();
        east.set(FSAttachments.DIRECTION, Direction.EAST);
        // On a fluid drawer the description uses the fluid push key and names EAST as the
        // drawer-relative "right".
        MutableComponent description = (MutableComponent) AdvancedUpgrades.ADVANCED_PUSHER.get().getDescription(east, drawer);
        assertEquals("drawer_upgrade.functionalstorage.push.fluid", description.getKey());
        assertEquals("direction.functionalstorage.right", ((MutableComponent) description.getArgs()[0]).getKey());
        // The JSON keys map to the record's fields, so 32 items per operation decodes to an equal
        // record.
        var items = AdvancedMoveItemsBehavior.CODEC.decode(JsonParser.parseString("{\"drawer_is_source\": true, \"items_per_operation\": 32}").getAsJsonObject());
        assertEquals(new AdvancedMoveItemsBehavior(true, 32), items.getOrThrow());
        // A fluid amount of 0 per operation makes decoding fail rather than produce a behaviour.
        assertTrue(AdvancedMoveFluidsBehavior.CODEC.decode(JsonParser.parseString("{\"drawer_is_source\": false, \"fluid_per_operation\": 0}").getAsJsonObject()).error().isPresent());
    }
}
