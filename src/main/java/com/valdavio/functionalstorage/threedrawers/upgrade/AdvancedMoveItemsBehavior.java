/*
 * Moves items between an item drawer's storage and the item handler of the block on the upgrade's
 * chosen side, up to a fixed count per run. The drawerIsSource flag decides which side is the
 * source and which is the destination, after which one loop handles both directions. Each source
 * slot is tried against each destination slot with a simulated extract and insert before the real
 * ones.
 */
package com.valdavio.functionalstorage.threedrawers.upgrade;

import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.ItemControllableDrawerTile;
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
import net.neoforged.neoforge.items.IItemHandler;

public record AdvancedMoveItemsBehavior(boolean drawerIsSource, int itemsPerOperation) implements FunctionalUpgradeBehavior {

    /**
     * The per-run count must be at least 1.
     */
    public static final MapCodec<AdvancedMoveItemsBehavior> CODEC = RecordCodecBuilder.mapCodec(in -> in.group(
            Codec.BOOL.fieldOf("drawer_is_source").forGetter(AdvancedMoveItemsBehavior::drawerIsSource),
            Codec.intRange(1, Integer.MAX_VALUE).fieldOf("items_per_operation").forGetter(AdvancedMoveItemsBehavior::itemsPerOperation)
    ).apply(in, AdvancedMoveItemsBehavior::new));

    @Override
    public void work(Level level, BlockPos blockPos, ControllableDrawerTile<?> tile, ItemStack stack, int inventorySlot) {
        // Drawers that do not store items are ignored.
        if (!(tile instanceof ItemControllableDrawerTile<?> drawer)) return;

        var direction = AdvancedDirectionalUpgradeItem.getDirection(stack);
        // The neighbour is looked up on the chosen side, through the face that points back at this
        // drawer.
        var itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, blockPos.relative(direction), direction.getOpposite());
        if (itemHandler == null) return;

        // Swapping source and destination lets the same transfer loop serve both push and pull.
        IItemHandler source = drawerIsSource ? IItemHandler.of(drawer.getStorage()) : itemHandler;
        IItemHandler destination = drawerIsSource ? itemHandler : IItemHandler.of(drawer.getStorage());

        int remaining = itemsPerOperation;
        for (int sourceSlot = 0; sourceSlot < source.getSlots() && remaining > 0; sourceSlot++) {
            for (int destSlot = 0; destSlot < destination.getSlots() && remaining > 0; destSlot++) {
                // Re-simulated for every destination slot, because the source slot shrinks as
                // earlier moves succeed; an empty result moves on to the next source slot.
                var simExtracted = source.extractItem(sourceSlot, remaining, true);
                if (simExtracted.isEmpty()) break;

                var destStack = destination.getStackInSlot(destSlot);
                // Full destination slots are skipped before any simulation.
                if (!destStack.isEmpty() && destStack.getCount() >= destination.getSlotLimit(destSlot)) continue;

                var simRemainder = destination.insertItem(destSlot, simExtracted, true);
                // Amount is what the destination would take. For example, 40 offered with a
                // remainder of 24 gives 16.
                int amount = simExtracted.getCount() - simRemainder.getCount();
                if (amount <= 0) continue;

                // Extracts only what the simulation says will fit.
                var extracted = source.extractItem(sourceSlot, amount, false);
                if (extracted.isEmpty()) break;

                var realRemainder = destination.insertItem(destSlot, extracted, false);
                if (!realRemainder.isEmpty()) {
                    // Any leftover from the real insert goes back into the source slot so items
                    // are not lost.
                    source.insertItem(sourceSlot, realRemainder, false);
                }
                // The budget drops only by what stayed in the destination; with 64 remaining and
                // 16 moved, 48 is left.
                remaining -= extracted.getCount() - realRemainder.getCount();
            }
        }
    }

    @Override
    public List<Component> getTooltip() {
        var list = FunctionalUpgradeBehavior.super.getTooltip();
        list.add(Component.translatable(
                "functionalupgrade.functionalstorage_three_drawers.desc." + (drawerIsSource ? "push" : "pull") + "_items",
                itemsPerOperation
        ).withStyle(ChatFormatting.YELLOW));
        return list;
    }

    @Override
    public MapCodec<? extends FunctionalUpgradeBehavior> codec() {
        return CODEC;
    }
}
