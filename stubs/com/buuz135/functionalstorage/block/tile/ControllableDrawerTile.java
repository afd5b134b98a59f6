// Stand-in for Functional Storage's ControllableDrawerTile: upgrades, storage multiplier, lock,
// options, controller link and the ticking of utility upgrades.
package com.buuz135.functionalstorage.block.tile;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.Drawer;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.UpgradeItem;
import com.buuz135.functionalstorage.item.component.SizeProvider;
import com.hrznstudio.titanium.annotation.Save;
import com.hrznstudio.titanium.block.BasicTileBlock;
import com.hrznstudio.titanium.block.tile.ActiveTile;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ControllableDrawerTile<T extends ControllableDrawerTile<T>> extends ActiveTile<T> {
    protected final int baseSize;
    private final DrawerProperties drawerProperties;
    @Save
    private boolean locked;
    @Save
    private boolean storageUpgradeLocked;
    @Save
    private BlockPos controllerPos;
    @Save
    private int priority;
    @Save
    private DrawerOptions drawerOptions = new DrawerOptions();
    /** Kept out of the @Save fields: loadAdditional reads it before them. */
    private InventoryComponent<ControllableDrawerTile<T>> storageUpgrades;
    @Save
    private InventoryComponent<ControllableDrawerTile<T>> utilityUpgrades;
    private boolean needsUpgradeCache = true;
    private float storageMultiplier;

    protected ControllableDrawerTile(BasicTileBlock<T> base, BlockEntityType<?> type, BlockPos pos, BlockState state, DrawerProperties properties) {
        super(base, type, pos, state);
        this.drawerProperties = properties;
        this.baseSize = properties.baseSize();
        this.storageUpgrades = getStorageUpgradesConstructor();
        this.utilityUpgrades = getUtilityUpgradesConstructor();
    }

    public abstract InteractionResult onSlotActivated(Player player, InteractionHand hand, Direction facing, double hitX, double hitY, double hitZ, int slot);

    public abstract void onClicked(Player player, int slot);

    public int getStorageSlotAmount() {
        return 4;
    }

    /** Storage upgrades carrying this drawer's modifier, or the creative upgrade; no change that the contents would not fit. */
    public InventoryComponent<ControllableDrawerTile<T>> getStorageUpgradesConstructor() {
        return new InventoryComponent<ControllableDrawerTile<T>>("storage_upgrades", 10, 70, getStorageSlotAmount()) {
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                if (isStorageUpgradeLocked() || !canChangeMultiplier(multiplierWith(this, slot, ItemStack.EMPTY))) return ItemStack.EMPTY;
                return super.extractItem(slot, amount, simulate);
            }
        }.setInputFilter((stack, slot) -> !isStorageUpgradeLocked() && canUseStorageUpgradeWithCreative(stack, slot)
                && (stack.has(drawerProperties.modifier()) || stack.is(FunctionalStorage.CREATIVE_UPGRADE))
                && canChangeMultiplier(multiplierWith(storageUpgrades, slot, stack))
        ).setOnSlotChanged((stack, slot) -> setNeedsUpgradeCache(true)).setSlotLimit(1);
    }

    public InventoryComponent<ControllableDrawerTile<T>> getUtilityUpgradesConstructor() {
        return new InventoryComponent<ControllableDrawerTile<T>>("utility_upgrades", 114, 70, 3)
                .setInputFilter((stack, slot) -> stack.getItem() instanceof UpgradeItem upgrade && upgrade.getType() == UpgradeItem.Type.UTILITY)
                .setSlotLimit(1);
    }

    private float multiplierWith(InventoryComponent<?> inventory, int slot, ItemStack stack) {
        ItemStack[] replacement = new ItemStack[inventory.getSlots()];
        replacement[slot] = stack;
        return SizeProvider.calculateAsFactor(inventory, drawerProperties.modifier(), baseSize, replacement);
    }

    public InventoryComponent<ControllableDrawerTile<T>> getStorageUpgrades() {
        return storageUpgrades;
    }

    public InventoryComponent<ControllableDrawerTile<T>> getUtilityUpgrades() {
        return utilityUpgrades;
    }

    public float getStorageMultiplier() {
        if (needsUpgradeCache) {
            storageMultiplier = SizeProvider.calculateAsFactor(storageUpgrades, drawerProperties.modifier(), baseSize, new ItemStack[storageUpgrades.getSlots()]);
            needsUpgradeCache = false;
        }
        return storageMultiplier;
    }

    public void setNeedsUpgradeCache(boolean needsUpgradeCache) {
        this.needsUpgradeCache = needsUpgradeCache;
    }

    protected boolean canChangeMultiplier(double newSizeMultiplier) {
        // This base always returns true, so no upgrade change is refused for lack of room; the
        // real drawer refuses to remove a storage upgrade when the contents would no longer fit.
        return true;
    }

    /** At most one creative upgrade. */
    public boolean canUseStorageUpgradeWithCreative(ItemStack stack, int slot) {
        if (!stack.is(FunctionalStorage.CREATIVE_UPGRADE)) return true;
        for (int i = 0; i < storageUpgrades.getSlots(); i++) {
            if (i != slot && storageUpgrades.getStackInSlot(i).is(FunctionalStorage.CREATIVE_UPGRADE)) return false;
        }
        return true;
    }

    public boolean isStorageUpgradeLocked() {
        return storageUpgradeLocked;
    }

    public void setStorageUpgradeLocked(boolean storageUpgradeLocked) {
        this.storageUpgradeLocked = storageUpgradeLocked;
    }

    public boolean isCreative() {
        return contains(storageUpgrades, FunctionalStorage.CREATIVE_UPGRADE.get());
    }

    public boolean isVoid() {
        return contains(utilityUpgrades, FunctionalStorage.VOID_UPGRADE.get());
    }

    private static boolean contains(InventoryComponent<?> inventory, net.minecraft.world.item.Item item) {
        for (int i = 0; i < inventory.getSlots(); i++) if (inventory.getStackInSlot(i).is(item)) return true;
        return false;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Also shown in the block state, where the block has one. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (level != null && getBlockState().hasProperty(DrawerBlock.LOCKED)) {
            level.setBlock(getBlockPos(), getBlockState().setValue(DrawerBlock.LOCKED, locked), 3);
        }
        markForUpdate();
    }

    public DrawerOptions getDrawerOptions() {
        return drawerOptions;
    }

    public BlockPos getControllerPos() {
        return controllerPos;
    }

    public void setControllerPos(BlockPos controllerPos) {
        this.controllerPos = controllerPos;
    }

    public void clearControllerPos() {
        this.controllerPos = null;
    }

    public int getPriority() {
        return priority;
    }

    public Direction getFacingDirection() {
        return getBlockState().getValue(Drawer.FACING_HORIZONTAL_CUSTOM);
    }

    /** Tells comparators next to the drawer that its contents changed. */
    public void updateComparatorOutput() {
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("storageUpgrades", storageUpgrades.serializeNBT(registries));
        super.saveAdditional(tag, registries);
    }

    /** The storage upgrades and the multiplier they give come first, so the saved contents load against them. */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        storageUpgrades.deserializeNBT(registries, tag.getCompoundOrEmpty("storageUpgrades"));
        setNeedsUpgradeCache(true);
        super.loadAdditional(tag, registries);
    }

    /** Runs the behaviour of every utility upgrade. */
    @Override
    public void serverTick(Level level, BlockPos pos, BlockState state, T blockEntity) {
        for (int slot = 0; slot < utilityUpgrades.getSlots(); slot++) {
            ItemStack stack = utilityUpgrades.getStackInSlot(slot);
            if (stack.has(FSAttachments.FUNCTIONAL_BEHAVIOR)) stack.get(FSAttachments.FUNCTIONAL_BEHAVIOR).work(level, pos, this, stack, slot);
        }
    }
}
