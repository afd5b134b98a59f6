/*
 * Covers the triple fluid drawer's tanks. Buckets used on a compartment fill or drain that tank,
 * and storage upgrades raise all three capacities together. Lock, void and creative upgrades
 * change what fill and drain accept. Contents and capacity survive both a save/load round trip and
 * breaking then placing. The fields build a fresh drawer and keep its BigFluidHandler, which later
 * calls read as the live tank state.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.item.StorageUpgradeItem.StorageTier;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.Test;

class FluidDrawerTest {
    private final Game game = new Game();
    /**
     * Field initializers run per test instance, so every test starts from an empty drawer with no
     * upgrades.
     */
    private final TripleFluidDrawerTile tile = game.place(new ItemStack(Game.item("fluid_3")));
    private final BigFluidHandler handler = tile.getFluidHandler();

    /**
     * Each stack holds two upgrades, so a returned count of 1 shows a storage slot took only one.
     */
    private static ItemStack upgrade(StorageTier tier) {
        return new ItemStack(FunctionalStorage.STORAGE_UPGRADES.get(tier).get(), 2);
    }

    @Test
    void bucketsFillAndDrainTheClickedTank() {
        for (int tank = 0; tank < 3; tank++) assertEquals(10000, handler.getTankCapacity(tank));
        // The hit at (0.75, 0.75) targets tank 1; the water bucket empties into it and leaves an
        // empty bucket in hand.
        game.aimSouthFace(0.75, 0.75).use(new ItemStack(Items.WATER_BUCKET));
        assertEquals(Items.BUCKET, game.player.getMainHandItem().getItem());
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.LAVA_BUCKET));
        assertEquals(new FluidStack(Fluids.WATER, 1000).toString(), handler.getFluidInTank(1).toString());
        assertEquals(Fluids.LAVA, handler.getFluidInTank(2).getFluid());
        // An empty bucket on the same spot takes the 1000 mB back, emptying tank 1.
        game.aimSouthFace(0.75, 0.75).use(new ItemStack(Items.BUCKET));
        assertEquals(Items.WATER_BUCKET, game.player.getMainHandItem().getItem());
        assertTrue(handler.getFluidInTank(1).isEmpty());
    }

    @Test
    void storageUpgradesRaiseEveryTankAndTheirRemovalIsGuarded() {
        // A redstone upgrade comes back whole, so storage slots refuse it.
        assertEquals(1, tile.getStorageUpgrades().insertItem(0, new ItemStack(FunctionalStorage.REDSTONE_UPGRADE.get()), false).getCount());
        assertEquals(1, tile.getStorageUpgrades().insertItem(0, upgrade(StorageTier.DIAMOND), false).getCount());
        assertEquals(1, tile.getStorageUpgrades().insertItem(1, upgrade(StorageTier.IRON), false).getCount());
        // The installed upgrades apply to every tank, giving 80000 mB each.
        for (int tank = 0; tank < 3; tank++) assertEquals(80000, handler.getTankCapacity(tank));
        assertEquals(50000, handler.getTankList()[0].fill(new FluidStack(Fluids.WATER, 50000), FluidAction.EXECUTE));
        // With 50000 mB in tank 0, extracting the diamond upgrade returns nothing.
        assertTrue(tile.getStorageUpgrades().extractItem(0, 1, false).isEmpty());
        // The storage-upgrade lock blocks extraction from slot 1 until it is cleared.
        tile.setStorageUpgradeLocked(true);
        assertTrue(tile.getStorageUpgrades().extractItem(1, 1, false).isEmpty());
        tile.setStorageUpgradeLocked(false);
        assertEquals(1, tile.getStorageUpgrades().extractItem(1, 1, false).getCount());
    }

    @Test
    void lockedVoidAndCreativeTanks() {
        handler.getTankList()[2].fill(new FluidStack(Fluids.LAVA, 3000), FluidAction.EXECUTE);
        tile.setLocked(true);
        // Draining a locked tank keeps LAVA as its filter, so afterwards it accepts only lava.
        handler.getTankList()[2].drain(3000, FluidAction.EXECUTE);
        assertEquals(Fluids.LAVA, handler.getFilterStack()[2].getFluid());
        assertEquals(0, handler.getTankList()[2].fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE));
        // Empty tank 0, locked without a filter fluid, refuses water as well.
        assertEquals(0, handler.getTankList()[0].fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE));
        assertEquals(1000, handler.getTankList()[2].fill(new FluidStack(Fluids.LAVA, 1000), FluidAction.EXECUTE));
        tile.getUtilityUpgrades().insertItem(0, new ItemStack(FunctionalStorage.VOID_UPGRADE.get()), false);
        // With the void upgrade, the fill reports all 20000 mB taken, yet tank 2 stops at its
        // 10000 capacity, so the excess is discarded.
        assertEquals(20000, handler.getTankList()[2].fill(new FluidStack(Fluids.LAVA, 20000), FluidAction.EXECUTE));
        assertEquals(10000, handler.getFluidInTank(2).getAmount());
        tile.getStorageUpgrades().insertItem(0, new ItemStack(FunctionalStorage.CREATIVE_UPGRADE.get()), false);
        // The creative upgrade lifts the effective capacity to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, tile.getEffectiveTankCapacity(2));
        // A 4000 mB drain is reported in full without lowering tank 2's 10000.
        assertEquals(4000, handler.drain(4000, FluidAction.EXECUTE).getAmount());
        assertEquals(10000, handler.getFluidInTank(2).getAmount());
    }

    @Test
    void contentsAndCapacityComeBackAfterLoadingAndPlacingBack() {
        tile.getStorageUpgrades().insertItem(0, upgrade(StorageTier.DIAMOND), false);
        handler.getTankList()[1].fill(new FluidStack(Fluids.WATER, 50000), FluidAction.EXECUTE);
        Game other = new Game();
        // The block state is set first so the loaded tile can be attached at DRAWER in the other
        // level.
        other.level.setBlock(Game.DRAWER, tile.getBlockState(), 3);
        TripleFluidDrawerTile loaded = (TripleFluidDrawerTile) ((EntityBlock) tile.getBlockState().getBlock()).newBlockEntity(Game.DRAWER, tile.getBlockState());
        // The tag saved in one level is loaded with the other level's registries, as in a world
        // reload.
        loaded.loadWithComponents(tile.saveWithoutMetadata(game.level.registryAccess()), other.level.registryAccess());
        other.level.setBlockEntity(loaded);
        // The assertions run only after one tick of the other level.
        other.level.tick();
        assertEquals(50000, loaded.getFluidHandler().getFluidInTank(1).getAmount());
        assertEquals(80000, loaded.getFluidHandler().getTankCapacity(0));
        // Breaking and then placing the drop at the same position must also give back the 50000 mB
        // and the 80000 capacity.
        TripleFluidDrawerTile placed = game.place(game.breakDrawer().get(0));
        game.level.tick();
        assertEquals(50000, placed.getFluidHandler().getFluidInTank(1).getAmount());
        assertEquals(80000, placed.getFluidHandler().getTankCapacity(2));
    }
}
