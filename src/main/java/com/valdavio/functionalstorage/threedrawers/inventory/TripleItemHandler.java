/*
 * Stores items for a three-slot drawer inside NeoForge transactions. Each slot is a BigStack
 * holding one item resource and a count, and insert and extract check the slot rules before
 * anything changes. They call updateSnapshots before any change, so an aborted transaction can
 * roll back through createSnapshot and revertToSnapshot, and then they report through onChange.
 * Subclasses supply the base slot limit and the void, locked and creative flags that change how
 * counts are kept, and the slots are written to and read from NBT.
 */
package com.valdavio.functionalstorage.threedrawers.inventory;

import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.util.StorageTags;
import com.buuz135.functionalstorage.util.Utils;
import com.hrznstudio.titanium.nbthandler.INBTSerializable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.TransferPreconditions;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public abstract class TripleItemHandler extends SnapshotJournal<List<TripleItemHandler.StoredResource>> implements ResourceHandler<ItemResource>, INBTSerializable<CompoundTag> {

    private static final int SLOTS = TripleSlotLayout.SLOT_COUNT;
    private static final String ITEMS = "TripleItems";

    /**
     * Holds exactly SLOTS entries, filled in the constructor, and every index lookup below relies
     * on that; entries are changed in place, never replaced.
     */
    private final List<BigStack> storedStacks = new ArrayList<>();

    public TripleItemHandler() {
        for (int i = 0; i < SLOTS; i++) {
            this.storedStacks.add(new BigStack(ItemStack.EMPTY, 0));
        }
    }

    /**
     * With void on, one index past the storage slots is reported; it stores nothing and only
     * accepts items already held in some slot, which are then destroyed.
     */
    public int size() {
        return isVoid() ? 4 : SLOTS;
    }

    @Override
    public ItemResource getResource(int index) {
        if (index >= SLOTS) return ItemResource.EMPTY;
        return this.storedStacks.get(index).resource;
    }

    public long getAmountAsLong(int index) {
        if (index >= SLOTS) return 0;
        // Creative slots report Integer.MAX_VALUE once they hold a resource, while the stored
        // count stays unchanged.
        return this.isCreative() && !this.getResource(index).isEmpty() ? Integer.MAX_VALUE : this.storedStacks.get(index).amount;
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        // Zero when the resource could not go into this slot right now, otherwise the per-item
        // limit.
        return index < SLOTS && this.canInsert(index, resource) ? this.getSlotLimit(index, resource) : 0;
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        return index < SLOTS && !resource.isEmpty() && !resource.typeHolder().is(StorageTags.DRAWER_STORAGE_DENYLIST);
    }

    private boolean canInsert(int index, ItemResource resource) {
        if (!isValid(index, resource)) return false;

        var stored = this.storedStacks.get(index).resource;
        // A locked empty slot accepts nothing, an unlocked empty slot takes any valid resource,
        // and a filled slot takes only an equal resource.
        return (!isLocked() || !stored.isEmpty()) && (stored.isEmpty() || stored.equals(resource));
    }

    private boolean isVoidValid(ItemResource resource) {
        return this.storedStacks.stream().anyMatch(stack -> stack.resource.equals(resource));
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        TransferPreconditions.checkNonEmptyNonNegative(resource, amount);
        if (amount == 0) return 0;

        // In creative mode, or at the extra void index, anything matching a stored resource is
        // reported as fully inserted without changing any count.
        if ((this.isVoid() && index == SLOTS || this.isCreative()) && this.isVoidValid(resource)) return amount;
        if (!this.canInsert(index, resource)) return 0;

        var stored = this.storedStacks.get(index);
        // Room left in the slot; with void on, the whole amount is accepted and the clamp below
        // discards what exceeds the limit. Example: limit 256 with 250 stored and 10 offered
        // inserts 6, or all 10 when voiding, leaving 256 either way.
        int inserted = Math.min(this.getSlotLimit(index, resource) - stored.amount, amount);
        if (this.isVoid()) inserted = amount;
        if (inserted <= 0)  return 0;

        // Must run before mutating so the journal captures the pre-change contents for rollback.
        this.updateSnapshots(transaction);
        if (stored.resource.isEmpty()) {
            stored.setResource(resource);
        }
        // The sum is taken in long so a large void insert cannot overflow int before clamping.
        stored.setAmount((int) Math.min((long) stored.amount + inserted, this.getSlotLimit(index, resource)));
        this.onChange();
        return inserted;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        TransferPreconditions.checkNonEmptyNonNegative(resource, amount);
        if (amount == 0 || index >= SLOTS || !resource.equals(this.getResource(index))) return 0;
        var stored = this.storedStacks.get(index);
        int extracted = Math.min(amount, stored.amount);
        if (extracted <= 0) return 0;
        this.updateSnapshots(transaction);
        // Creative slots hand out items without losing any.
        if (!this.isCreative()) {
            stored.setAmount(stored.amount - extracted);
            // Unlocked slots forget their resource when emptied; locked ones keep it so only that
            // item can come back.
            if (stored.amount == 0 && !this.isLocked()) {
                stored.setResource(ItemResource.EMPTY);
            }
            this.onChange();
        }
        return extracted;
    }

    public ItemStack getStackInSlot(int index) {
        if (index >= SLOTS) return ItemStack.EMPTY;
        var stored = this.storedStacks.get(index);
        return this.isCreative() ? stored.resource.toStack(stored.resource.isEmpty() ? 0 : Integer.MAX_VALUE) : stored.slotStack;
    }

    public int getSlotLimit(int index) {
        return this.getSlotLimit(index, this.getResource(index));
    }

    private int getSlotLimit(int index, ItemResource resource) {
        // Creative mode and the void index have no bound.
        if (this.isCreative() || index == SLOTS) return Integer.MAX_VALUE;
        // Scales the drawer limit by the item's stack size over 64. A limit of 1024 gives 1024 for
        // 64-stack items, 256 for 16-stack items and 16 for unstackable ones, and an empty
        // resource uses the full limit.
        double maxStackSize = resource.isEmpty() ? 1 : ((double) resource.getMaxStackSize()) / 64;
        return (int) Math.floor(this.getDrawerSlotLimit() * maxStackSize);
    }

    public List<BigStack> getStoredStacks() {
        return storedStacks;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag compoundNBT = new CompoundTag();
        CompoundTag listNBT = new CompoundTag();
        for (int i = 0; i < SLOTS; i++) {
            CompoundTag inner = new CompoundTag();
            // The stack written is the template sized to one full stack, so the real count travels
            // separately under Amount.
            inner.put("Stack", Utils.serialize(provider, this.storedStacks.get(i).stack));
            inner.putInt("Amount", this.storedStacks.get(i).amount);
            listNBT.put(Integer.toString(i), inner);
        }
        compoundNBT.put(ITEMS, listNBT);
        return compoundNBT;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        var list = nbt.getCompoundOrEmpty(ITEMS);
        for (String key : list.keySet()) {
            // Keys are slot indices as strings; indices beyond SLOTS are ignored.
            int slot = Integer.parseInt(key);
            if (slot >= SLOTS) continue;
            var inner = list.getCompoundOrEmpty(key);
            this.storedStacks.get(slot).setStack(Utils.deserialize(provider, inner.getCompoundOrEmpty("Stack")));
            // The clamp uses the base drawer limit, not the per-item limit; setStack must come
            // first because setAmount builds slotStack from the resource.
            this.storedStacks.get(slot).setAmount(Math.min(inner.getIntOr("Amount", 0), this.getDrawerSlotLimit()));
        }
    }

    @Override
    protected List<StoredResource> createSnapshot() {
        List<StoredResource> snapshot = new ArrayList<>(SLOTS);

        for (BigStack stored : this.storedStacks) {
            snapshot.add(new StoredResource(stored.resource, stored.amount));
        }

        return snapshot;
    }

    @Override
    protected void revertToSnapshot(List<StoredResource> snapshot) {
        for (int i = 0; i < SLOTS; i++) {
            this.storedStacks.get(i).setResource(snapshot.get(i).resource);
            this.storedStacks.get(i).setAmount(snapshot.get(i).amount);
        }
    }

    protected record StoredResource(ItemResource resource, int amount) {
    }

    /**
     * Keeps three views of a slot in step: the resource, a template stack of one full stack (count
     * zero when empty), and slotStack whose count equals amount; each setter rebuilds the derived
     * stacks.
     */
    public static final class BigStack {

        private ItemStack stack;
        private ItemStack slotStack;
        private ItemResource resource;
        private int amount;

        BigStack(ItemStack stack, int amount) {
            // setStack runs first so resource is non-null when setAmount builds slotStack.
            this.setStack(stack);
            this.setAmount(amount);
        }

        public ItemStack getStack() {
            return this.stack;
        }

        public ItemStack getSlotStack() {
            return this.slotStack;
        }

        public int getAmount() {
            return this.amount;
        }

        public void setStack(ItemStack newStack) {
            this.setResource(ItemResource.of(newStack));
        }

        void setResource(ItemResource newResource) {
            this.resource = newResource;
            this.stack = newResource.toStack(newResource.isEmpty() ? 0 : newResource.getMaxStackSize());
            this.slotStack = newResource.toStack(amount);
        }

        void setAmount(int newAmount) {
            this.amount = newAmount;
            this.slotStack = this.resource.toStack(newAmount);
        }
    }

    /**
     * Called after each insert and each non-creative extract that changes a slot, but not after
     * rollback or deserialization.
     */
    public abstract void onChange();

    public abstract int getDrawerSlotLimit();

    public abstract boolean isVoid();

    public abstract boolean isLocked();

    public abstract boolean isCreative();
}
