/*
 * Defines a drawer upgrade item that, every few ticks, moves items and fluids between the drawer
 * and the block on one chosen side. The pushing flag picks the direction of transfer and is passed
 * to both move behaviours in the constructor; the side is stored on each stack as a DIRECTION
 * component. Players set the side by right-clicking the stack with an empty cursor to cycle it, or
 * by shift-using it on a block face. getDirection is the shared reader that the move behaviours
 * also call.
 */
package com.valdavio.functionalstorage.threedrawers.upgrade;

import com.buuz135.functionalstorage.block.Drawer;
import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.UpgradeItem;
import com.buuz135.functionalstorage.item.component.AndBehavior;
import com.buuz135.functionalstorage.item.component.ExecuteEveryBehavior;
import com.hrznstudio.titanium.item.BasicItem;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import org.jetbrains.annotations.Nullable;

public class AdvancedDirectionalUpgradeItem extends UpgradeItem {

    /**
     * Interval in ticks between transfer runs.
     */
    public static final int TICKS_PER_OPERATION = 4;
    /**
     * Cap on items moved per run, across all slots.
     */
    public static final int ITEMS_PER_OPERATION = 64;
    /**
     * Cap on fluid moved per run, across all tanks.
     */
    public static final int FLUID_PER_OPERATION = 8 * 1000;

    /**
     * True when the drawer gives to the neighbour; false when it pulls from it.
     */
    private final boolean pushing;

    public AdvancedDirectionalUpgradeItem(boolean pushing) {
        // Both behaviours run together through AndBehavior inside one ExecuteEveryBehavior, so
        // each run tries an item move and a fluid move.
        super(new Item.Properties()
                        .component(FSAttachments.FUNCTIONAL_BEHAVIOR, new ExecuteEveryBehavior(TICKS_PER_OPERATION, new AndBehavior(
                                List.of(new AdvancedMoveItemsBehavior(pushing, ITEMS_PER_OPERATION),
                                        new AdvancedMoveFluidsBehavior(pushing, FLUID_PER_OPERATION)
                                )))
                        )
                        .component(FSAttachments.DIRECTION, Direction.NORTH),
                Type.UTILITY
        );
        this.pushing = pushing;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Falls back to NORTH for stacks lacking the component.
     */
    public static Direction getDirection(ItemStack stack) {
        return stack.getOrDefault(FSAttachments.DIRECTION, Direction.NORTH);
    }

    @Override
    public void verifyComponentsAfterLoad(ItemStack stack) {
        super.verifyComponentsAfterLoad(stack);
        // Ensures loaded stacks always carry a direction, filling NORTH when absent.
        if (!stack.has(FSAttachments.DIRECTION))
            stack.set(FSAttachments.DIRECTION, Direction.NORTH);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack pStack, ItemStack pOther, Slot pSlot, ClickAction pAction, Player pPlayer, SlotAccess pAccess) {
        // Only a secondary click with a single upgrade and an empty cursor cycles the side;
        // anything else gets the normal stacking behaviour.
        if (pAction == ClickAction.SECONDARY && pStack.getCount() == 1 && pOther.isEmpty()){
            // Steps to the next Direction constant and wraps: EAST, the last of the six, goes back
            // to DOWN.
            Direction nextDirection = Direction.values()[(getDirection(pStack).ordinal() + 1) % Direction.values().length];
            pStack.set(FSAttachments.DIRECTION, nextDirection);
            pPlayer.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.5f, 1.0f);
            return true;
        }
        return super.overrideOtherStackedOnMe(pStack, pOther, pSlot, pAction, pPlayer, pAccess);
    }

    @Override
    public InteractionResult useOn(UseOnContext pContext) {
        var player = pContext.getPlayer();
        if (player == null)
            return super.useOn(pContext);

        // Shift-use sets the side to the face that was clicked; a plain use falls through to the
        // parent.
        if (player.isShiftKeyDown()){
            var clickedFace = pContext.getClickedFace();
            pContext.getItemInHand().set(FSAttachments.DIRECTION, clickedFace);
            pContext.getLevel().playSound(player, pContext.getClickedPos(), SoundEvents.UI_BUTTON_CLICK.value(),
                    SoundSource.PLAYERS,
                    0.5f, 1.0f);
            // The action-bar message is shown only on the client.
            if (pContext.getLevel().isClientSide) {
                player.displayClientMessage(directionLine(clickedFace, " "), true);
            }
            return InteractionResult.sidedSuccess(pContext.getLevel().isClientSide);
        }
        return super.useOn(pContext);
    }

    @Override
    public void addTooltipDetails(@Nullable BasicItem.Key key, ItemStack stack, List<Component> tooltip, boolean advanced) {
        super.addTooltipDetails(key, stack, tooltip, advanced);
        tooltip.add(directionLine(getDirection(stack), ""));
        tooltip.add(Component.literal(""));
        tooltip.add(Component.translatable("item.utility.direction.desc").withStyle(ChatFormatting.GRAY));
    }

    @Nullable
    public Component getDescription(ItemStack stack, ControllableDrawerTile<?> tile) {
        // The stored absolute side is reported relative to the drawer's facing, so the text
        // matches how the drawer is turned.
        var front = tile.getBlockState().getValue(Drawer.FACING_HORIZONTAL_CUSTOM);
        // The translation key varies by push or pull and by fluid or item drawer.
        String type = tile instanceof FluidDrawerTile ? "fluid" : "item";
        return Component.translatable("drawer_upgrade.functionalstorage." + (this.pushing ? "push." : "pull.") + type,
                getRelativeDirection(getDirection(stack), front)
                        .withStyle(ChatFormatting.GOLD));
    }

    /**
     * Builds a yellow label followed by the white direction name; prefix puts a space between them
     * in the action-bar message.
     */
    private static Component directionLine(Direction direction, String prefix) {
        return Component.translatable("item.utility.direction").withStyle(ChatFormatting.YELLOW)
                .append(prefix)
                .append(Component.translatable("direction.titanium." + direction.getName().toLowerCase(Locale.ROOT))
                        .withStyle(ChatFormatting.WHITE));
    }
}
