// Stand-in for Functional Storage's FluidDrawerTile: one tank per slot, filled from a held bucket
// and drained into an empty one.
package com.buuz135.functionalstorage.block.tile;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.hrznstudio.titanium.annotation.Save;
import com.hrznstudio.titanium.block.BasicTileBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.jetbrains.annotations.NotNull;

public class FluidDrawerTile extends ControllableDrawerTile<FluidDrawerTile> {
    private static final int BUCKET = 1000;
    @Save
    public BigFluidHandler fluidHandler;

    public FluidDrawerTile(BasicTileBlock<FluidDrawerTile> base, BlockEntityType<FluidDrawerTile> type, BlockPos pos, BlockState state, FunctionalStorage.DrawerType drawerType) {
        super(base, type, pos, state, new DrawerProperties(drawerType.getSlotAmount(), FSAttachments.FLUID_STORAGE_MODIFIER));
        // In this stub each tank's capacity is set once, at construction, from the multiplier at
        // that time; in the real fluid drawer, adding or removing storage upgrades changes the
        // tank capacity.
        this.fluidHandler = new BigFluidHandler(drawerType.getSlotAmount(), (int) (getStorageMultiplier() * 10000 / drawerType.getSlotAmount())) {
            @Override
            public void onChange() {
                syncObject(fluidHandler);
            }

            @Override
            public boolean isDrawerLocked() {
                return isLocked();
            }

            @Override
            public boolean isDrawerVoid() {
                return isVoid();
            }

            @Override
            public boolean isDrawerCreative() {
                return isCreative();
            }
        };
    }

    public BigFluidHandler getFluidHandler() {
        return fluidHandler;
    }

    @Override
    @NotNull
    public FluidDrawerTile getSelf() {
        return this;
    }

    @Override
    public InteractionResult onSlotActivated(Player player, InteractionHand hand, Direction facing, double hitX, double hitY, double hitZ, int slot) {
        ItemStack held = player.getItemInHand(hand);
        // Only bucket items are handled here, one bucket per click; the real fluid drawer also
        // fills from and drains into other fluid containers.
        if (slot == -1 || !(held.getItem() instanceof BucketItem bucket)) return InteractionResult.PASS;
        BigFluidHandler.CustomFluidTank tank = fluidHandler.getTankList()[slot];
        if (bucket.getFluid() != Fluids.EMPTY) {
            FluidStack content = new FluidStack(bucket.getFluid(), BUCKET);
            if (tank.fill(content, FluidAction.SIMULATE) != BUCKET) return InteractionResult.FAIL;
            tank.fill(content, FluidAction.EXECUTE);
            player.setItemInHand(hand, new ItemStack(Items.BUCKET));
            return InteractionResult.SUCCESS;
        }
        FluidStack drained = tank.drain(BUCKET, FluidAction.SIMULATE);
        ItemStack filled = filledBucket(drained);
        if (drained.getAmount() != BUCKET || filled.isEmpty()) return InteractionResult.FAIL;
        tank.drain(BUCKET, FluidAction.EXECUTE);
        held.shrink(1);
        if (held.isEmpty()) player.setItemInHand(hand, filled);
        else player.addItem(filled);
        return InteractionResult.SUCCESS;
    }

    /** Fluids are not taken out by hand. */
    @Override
    public void onClicked(Player player, int slot) {
    }

    private static ItemStack filledBucket(FluidStack fluid) {
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            if (BuiltInRegistries.ITEM.getValue(id) instanceof BucketItem bucket && bucket.getFluid() == fluid.getFluid() && !fluid.isEmpty()) {
                return new ItemStack(bucket);
            }
        }
        return ItemStack.EMPTY;
    }
}
