/*
 * Moves fluid between a fluid drawer's tanks and the fluid handler of the block on the upgrade's
 * chosen side, up to a fixed amount per run. When drawerIsSource is true the drawer's tanks are
 * drained into the neighbour, otherwise the neighbour is drained into the tanks. Each transfer is
 * simulated first, then executed only for the amount actually accepted, and the drawer is notified
 * once if anything moved.
 */
package com.valdavio.functionalstorage.threedrawers.upgrade;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.buuz135.functionalstorage.item.component.FunctionalUpgradeBehavior;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public record AdvancedMoveFluidsBehavior(boolean drawerIsSource, int fluidPerOperation) implements FunctionalUpgradeBehavior {

    /**
     * The per-run amount must be at least 1.
     */
    public static final MapCodec<AdvancedMoveFluidsBehavior> CODEC = RecordCodecBuilder.mapCodec(in -> in.group(
            Codec.BOOL.fieldOf("drawer_is_source").forGetter(AdvancedMoveFluidsBehavior::drawerIsSource),
            Codec.intRange(1, Integer.MAX_VALUE).fieldOf("fluid_per_operation").forGetter(AdvancedMoveFluidsBehavior::fluidPerOperation)
    ).apply(in, AdvancedMoveFluidsBehavior::new));

    @Override
    public void work(Level level, BlockPos blockPos, ControllableDrawerTile<?> tile, ItemStack stack, int inventorySlot) {
        // Non-fluid drawers are ignored.
        if (!(tile instanceof FluidDrawerTile drawer)) return;

        var direction = AdvancedDirectionalUpgradeItem.getDirection(stack);
        // The neighbour on the chosen side is asked for its handler on the face that points back
        // at this drawer.
        var fluidHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, blockPos.relative(direction), direction.getOpposite());
        if (fluidHandler == null) return;

        int remaining = fluidPerOperation;
        boolean changed = false;
        var tanks = drawer.fluidHandler.getTankList();
        // Tanks are visited in order until the budget is spent. For example, with 8000 to move and
        // a first tank holding 3000 that the neighbour fully accepts, 5000 remains for the next
        // tank.
        for (int i = 0; i < tanks.length && remaining > 0; i++) {
            var tank = tanks[i];
            if (drawerIsSource) {
                // Drawer → external tank
                if (tank.getFluid().isEmpty()) continue;
                // Only what the neighbour really filled is drained for real, so fluid is neither
                // lost nor duplicated.
                var drained = tank.drain(remaining, IFluidHandler.FluidAction.SIMULATE);
                if (drained.isEmpty()) continue;
                int filled = fluidHandler.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                if (filled > 0) {
                    tank.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                    remaining -= filled;
                    changed = true;
                }
            } else {
                // External tank → drawer
                var drained = fluidHandler.drain(remaining, IFluidHandler.FluidAction.SIMULATE);
                // A neighbour that has nothing left to give ends the run instead of trying further
                // tanks.
                if (drained.isEmpty()) break;
                int filled = tank.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                if (filled > 0) {
                    // Drains exactly the filled amount of the same fluid from the neighbour.
                    fluidHandler.drain(drained.copyWithAmount(filled), IFluidHandler.FluidAction.EXECUTE);
                    remaining -= filled;
                    changed = true;
                }
            }
        }
        // A single change notification covers all tanks touched in this run.
        if (changed) drawer.fluidHandler.onChange();
    }

    @Override
    public List<Component> getTooltip() {
        var list = FunctionalUpgradeBehavior.super.getTooltip();
        list.add(Component.translatable(
                "functionalupgrade.functionalstorage_three_drawers.desc." + (drawerIsSource ? "push" : "pull") + "_fluids",
                fluidPerOperation
        ).withStyle(ChatFormatting.YELLOW));
        return list;
    }

    @Override
    public MapCodec<? extends FunctionalUpgradeBehavior> codec() {
        return CODEC;
    }
}
