/*
 * Three-tank fluid drawer tile built on FluidDrawerTile. It replaces the fluid handler with one
 * holding TripleSlotLayout.SLOT_COUNT tanks, whose capacity is derived from the storage
 * multiplier. That capacity is recomputed on load and whenever the upgrade inventory changes. The
 * upgrade inventory accepts only iron, fluid-storage and creative upgrades, and it blocks removals
 * that would leave stored fluid above the resulting capacity. The client GUI is assembled here
 * from labels, a priority control and a three-tank info panel.
 */
package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.client.gui.TripleFluidDrawerInfoGuiAddon;
import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.buuz135.functionalstorage.fluid.BigFluidHandler;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.StorageUpgradeItem;
import com.buuz135.functionalstorage.item.component.SizeProvider;
import com.hrznstudio.titanium.block.BasicTileBlock;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TripleFluidDrawerTile extends FluidDrawerTile {

    public TripleFluidDrawerTile(BasicTileBlock<FluidDrawerTile> base, BlockEntityType<FluidDrawerTile> type, BlockPos pos, BlockState state) {
        // The base is set up as an X_4 drawer; the fluidHandler field is then assigned a new
        // handler sized to TripleSlotLayout.SLOT_COUNT.
        super(base, type, pos, state, FunctionalStorage.DrawerType.X_4);
        // The capacity here uses the multiplier available during construction; onLoad sets it
        // again once the tile is loaded.
        this.fluidHandler = new BigFluidHandler(TripleSlotLayout.SLOT_COUNT, getTripleTankCapacity(getStorageMultiplier())) {
            @Override
            public void onChange() {
                // Syncs the handler and refreshes the comparator signal; unlike the item drawer,
                // it makes no markForUpdate call.
                syncObject(fluidHandler);
                TripleFluidDrawerTile.this.updateComparatorOutput();
            }

            @Override
            public boolean isDrawerLocked() {
                return TripleFluidDrawerTile.this.isLocked();
            }

            @Override
            public boolean isDrawerVoid() {
                return TripleFluidDrawerTile.this.isVoid();
            }

            @Override
            public boolean isDrawerCreative() {
                return TripleFluidDrawerTile.this.isCreative();
            }
        };
    }

    @Override
    public void initClient() {
        // super.initClient is not called, so this method registers only the addons below: three
        // labels, the priority control and the tank info panel.
        this.addGuiAddonFactory(() -> new com.hrznstudio.titanium.client.screen.addon.TextScreenAddon("gui.functionalstorage.storage", 10, 59, false, ChatFormatting.DARK_GRAY.getColor()) {
            @Override
            public String getText() {
                return Component.translatable("key.categories.storage").getString();
            }
        });
        this.addGuiAddonFactory(() -> new com.hrznstudio.titanium.client.screen.addon.TextScreenAddon("gui.functionalstorage.utility", 114, 59, false, ChatFormatting.DARK_GRAY.getColor()) {
            @Override
            public String getText() {
                return Component.translatable("key.categories.utility").getString();
            }
        });
        this.addGuiAddonFactory(() -> new com.hrznstudio.titanium.client.screen.addon.TextScreenAddon("container.inventory", 8, 92, false, ChatFormatting.DARK_GRAY.getColor()) {
            @Override
            public String getText() {
                return Component.translatable("container.inventory").getString();
            }
        });
        this.addGuiAddonFactory(() -> new com.buuz135.functionalstorage.client.gui.DrawerPriorityGuiAddon(114, 16, this::getPriority, this::getBlockPos));
        // The panel takes getEffectiveTankCapacity as its per-tank capacity lookup, not the raw
        // handler capacity.
        this.addGuiAddonFactory(() -> new TripleFluidDrawerInfoGuiAddon(64, 16, getGuiTexture(), this::getFluidHandler, this::getEffectiveTankCapacity));
    }

    @Override
    public int getStorageSlotAmount() {
        return 4;
    }

    public int getEffectiveTankCapacity(int slot) {
        // Creative drawers report Integer.MAX_VALUE regardless of upgrades.
        if (isCreative()) return Integer.MAX_VALUE;
        int configured = getTripleTankCapacity(getStorageMultiplier());
        // Takes the larger of the multiplier-derived capacity and the handler's own tank capacity,
        // so the reported value is never below what the handler holds.
        return Math.max(configured, getFluidHandler().getTankCapacity(slot));
    }

    @Override
    public InventoryComponent<ControllableDrawerTile<FluidDrawerTile>> getStorageUpgradesConstructor() {
        // Upgrade inventory named storage_upgrades at 10,70 with getStorageSlotAmount slots, which
        // is four.
        return new InventoryComponent<ControllableDrawerTile<FluidDrawerTile>>("storage_upgrades", 10, 70, getStorageSlotAmount()) {
            @Override
            @org.jetbrains.annotations.NotNull
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // While upgrades are locked, every extraction returns an empty stack.
                if (isStorageUpgradeLocked()) return ItemStack.EMPTY;
                ItemStack stack = this.getStackInSlot(slot);
                // For a fluid-storage upgrade, the size factor is recomputed as if this slot were
                // empty, and removal is refused if any tank would then overflow.
                if (stack.has(FSAttachments.FLUID_STORAGE_MODIFIER)) {
                    ItemStack[] replacement = new ItemStack[this.getSlots()];
                    replacement[slot] = ItemStack.EMPTY;
                    float newSize = SizeProvider.calculateAsFactor(this, FSAttachments.FLUID_STORAGE_MODIFIER, baseSize, replacement);
                    if (!canChangeMultiplier(newSize)) return ItemStack.EMPTY;
                }
                return super.extractItem(slot, amount, simulate);
            }
        }.setInputFilter((stack, slot) -> {
            // Checks run in order: lock, creative compatibility, then the iron upgrade accepted
            // outright, then any fluid-storage or creative upgrade.
            if (isStorageUpgradeLocked()) return false;
            if (!canUseStorageUpgradeWithCreative(stack, slot)) return false;
            if (stack.getItem().equals(FunctionalStorage.STORAGE_UPGRADES.get(StorageUpgradeItem.StorageTier.IRON).get())) return true;
            return stack.has(FSAttachments.FLUID_STORAGE_MODIFIER) || stack.is(FunctionalStorage.CREATIVE_UPGRADE);
        }).setOnSlotChanged((stack, slot) -> {
            // The null check is needed because fluidHandler is assigned only after the super
            // constructor returns. Later changes resize every tank, sync the handler and update
            // the comparator.
            setNeedsUpgradeCache(true);
            if (fluidHandler != null) {
                fluidHandler.setCapacity(getTripleTankCapacity(getStorageMultiplier()));
                syncObject(fluidHandler);
                updateComparatorOutput();
            }
        }).setSlotLimit(1);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Capacity is recomputed once upgrades are loaded, and only the server side sends the
        // resized handler to clients.
        fluidHandler.setCapacity(getTripleTankCapacity(getStorageMultiplier()));
        if (getLevel() != null && !getLevel().isClientSide()) {
            syncObject(fluidHandler);
        }
    }

    @Override
    protected boolean canChangeMultiplier(double multiplier) {
        // Only non-empty tanks are compared; any tank above the new capacity blocks the change.
        int capacity = getTripleTankCapacity(multiplier);
        for (int i = 0; i < TripleSlotLayout.SLOT_COUNT; i++) {
            net.neoforged.neoforge.fluids.FluidStack stored = getFluidHandler().getFluidInTank(i);
            if (!stored.isEmpty() && stored.getAmount() > capacity) return false;
        }
        return true;
    }

    private int getTripleTankCapacity(double multiplier) {
        // Capacity is floor(multiplier × FLUID_TANK_CAPACITY / X_4's slot amount), capped at
        // Integer.MAX_VALUE. For example, a capacity of 32000 with 4 slots and a multiplier of 2.0
        // gives floor(2 × 8000) = 16000.
        return (int) Math.min(Integer.MAX_VALUE, Math.floor(multiplier * ((double) FunctionalStorageThreeDrawers.FLUID_TANK_CAPACITY / FunctionalStorage.DrawerType.X_4.getSlotAmount())));
    }

    protected Identifier getGuiTexture() {
        // Points at the fluid front texture in the block texture folder; the framed subclass
        // overrides it.
        return Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "textures/block/fluid_front_3.png");
    }

}
