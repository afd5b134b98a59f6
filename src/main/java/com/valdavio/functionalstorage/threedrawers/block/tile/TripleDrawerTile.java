/*
 * Three-compartment item drawer tile. Item storage lives in a saved TripleItemHandler whose limit,
 * void, lock and creative checks read back from this tile. The slot limit is derived from the
 * storage multiplier, and multiplier changes are refused when stored counts would exceed the new
 * limit. Clicking an empty compartment with an item first records that item as the compartment's
 * type, then normal drawer interaction runs.
 */
package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.inventory.TripleItemHandler;
import com.valdavio.functionalstorage.threedrawers.util.AddonWoodType;
import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.tile.DrawerProperties;
import com.buuz135.functionalstorage.block.tile.ItemControllableDrawerTile;
import com.buuz135.functionalstorage.client.gui.DrawerInfoGuiAddon;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.hrznstudio.titanium.annotation.Save;
import com.hrznstudio.titanium.block.BasicTileBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class TripleDrawerTile extends ItemControllableDrawerTile<TripleDrawerTile> {

    /**
     * Saved with the tile; getStorage and getHandler both return this same instance.
     */
    @Save
    public TripleItemHandler handler;

    private final AddonWoodType woodType;

    public TripleDrawerTile(BasicTileBlock<TripleDrawerTile> base, BlockEntityType<TripleDrawerTile> entityType, BlockPos pos, BlockState state, AddonWoodType woodType) {
        // Storage capacity starts from ITEM_BASE_STORAGE_UNITS, and item storage upgrades are
        // recognised through the ITEM_STORAGE_MODIFIER attachment.
        super(base, entityType, pos, state, new DrawerProperties(FunctionalStorageThreeDrawers.ITEM_BASE_STORAGE_UNITS, FSAttachments.ITEM_STORAGE_MODIFIER));
        this.woodType = woodType;
        // The anonymous handler queries the tile on every call, so upgrade, lock, void and
        // creative changes take effect without rebuilding the handler.
        this.handler = new TripleItemHandler() {
            @Override
            public void onChange() {
                // On each content change, the tile is marked for update, the comparator signal is
                // recomputed, and the handler is synced to clients.
                markForUpdate();
                updateComparatorOutput();
                syncObject(handler);
            }

            @Override
            public int getDrawerSlotLimit() {
                return getCurrentSlotLimit();
            }

            @Override
            public boolean isVoid() {
                return TripleDrawerTile.this.isVoid();
            }

            @Override
            public boolean isLocked() {
                return TripleDrawerTile.this.isLocked();
            }

            @Override
            public boolean isCreative() {
                return TripleDrawerTile.this.isCreative();
            }
        };
    }

    @Override
    public void initClient() {
        super.initClient();
        // Adds the compartment info panel at 64,16; its lambdas read the handler each time they
        // are called, so the panel shows current stacks, limits and stored types.
        this.addGuiAddonFactory(() -> new DrawerInfoGuiAddon(64, 16, getGuiTexture(), TripleSlotLayout.SLOT_COUNT, TripleSlotLayout.GUI_POSITIONS, slot -> getHandler().getStackInSlot(slot), slot -> getHandler().getSlotLimit(slot), slot -> getHandler().getStoredStacks().get(slot).getStack()));
    }

    @Override
    public InteractionResult onSlotActivated(Player player, InteractionHand hand, Direction facing, double hitX, double hitY, double hitZ, int slot) {
        ItemStack stack = player.getItemInHand(hand);
        // Configuration and linking tools get PASS before any drawer logic runs, so using them
        // never inserts or assigns an item.
        if (stack.getItem().equals(FunctionalStorage.CONFIGURATION_TOOL.get()) || stack.getItem().equals(FunctionalStorage.LINKING_TOOL.get())) {
            return InteractionResult.PASS;
        }
        // A compartment with no stored type takes a one-count copy of the held item as its type
        // before the base handler inserts; slot -1 is skipped because it cannot index the stored
        // stacks.
        if (slot != -1 && !stack.isEmpty() && getHandler().getStoredStacks().get(slot).getStack().isEmpty()) {
            getHandler().getStoredStacks().get(slot).setStack(stack.copyWithCount(1));
        }
        return super.onSlotActivated(player, hand, facing, hitX, hitY, hitZ, slot);
    }

    @Override
    public int getStorageSlotAmount() {
        // Four storage-upgrade slots for the base class; this count is independent of
        // TripleSlotLayout.SLOT_COUNT.
        return 4;
    }

    @Override
    public TripleItemHandler getStorage() {
        return this.handler;
    }

    public TripleItemHandler getHandler() {
        return handler;
    }

    public AddonWoodType getWoodType() {
        return woodType;
    }

    protected Identifier getGuiTexture() {
        return Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "textures/gui/" + woodType.getName() + "_front_3.png");
    }

    public int getCurrentSlotLimit() {
        // Creative drawers return Integer.MAX_VALUE and skip the unit formula.
        if (isCreative()) return Integer.MAX_VALUE;
        return getSlotLimitFromStorageUnits(getStorageMultiplier());
    }

    @Override
    protected boolean canChangeMultiplier(double newSizeMultiplier) {
        // Rejects a multiplier change when any compartment's stored amount, read as a long, would
        // exceed the limit the new multiplier gives.
        int newLimit = getSlotLimitFromStorageUnits(newSizeMultiplier);
        for (int i = 0; i < TripleSlotLayout.SLOT_COUNT; i++) {
            if (getStorage().getAmountAsLong(i) > newLimit) return false;
        }
        return true;
    }

    private int getSlotLimitFromStorageUnits(double storageUnits) {
        // Multipliers up to 1.01 map to a flat 64, so a value just over 1 from floating-point
        // rounding still gets the base limit.
        if (storageUnits <= 1.01) return 64;
        // Scales ITEM_SLOT_LIMIT by units over base units, floors the result and clamps it to at
        // least 1; for example, twice the base units gives twice ITEM_SLOT_LIMIT.
        return Math.max(1, (int) Math.floor(FunctionalStorageThreeDrawers.ITEM_SLOT_LIMIT * (storageUnits / FunctionalStorageThreeDrawers.ITEM_BASE_STORAGE_UNITS)));
    }

    @Override
    @NotNull
    public TripleDrawerTile getSelf() {
        return this;
    }
}
