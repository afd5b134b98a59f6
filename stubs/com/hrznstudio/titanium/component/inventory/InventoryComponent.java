// Stand-in for Titanium's InventoryComponent: a named slot inventory with an input filter, a slot
// limit and a change callback, saved with its tile.
package com.hrznstudio.titanium.component.inventory;

import com.buuz135.functionalstorage.util.Utils;
import com.hrznstudio.titanium.nbthandler.INBTSerializable;

import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InventoryComponent<T> implements IItemHandler, INBTSerializable<CompoundTag> {
    private final String name;
    private final int xPos;
    private final int yPos;
    private final NonNullList<ItemStack> stacks = NonNullList.create();
    private BiPredicate<ItemStack, Integer> inputFilter = (stack, slot) -> true;
    private BiConsumer<ItemStack, Integer> onSlotChanged = (stack, slot) -> {
    };
    private int slotLimit = 64;

    public InventoryComponent(String name, int xPos, int yPos, int size) {
        this.name = name;
        this.xPos = xPos;
        this.yPos = yPos;
        for (int i = 0; i < size; i++) stacks.add(ItemStack.EMPTY);
    }

    public InventoryComponent<T> setInputFilter(BiPredicate<ItemStack, Integer> filter) {
        this.inputFilter = filter;
        return this;
    }

    public InventoryComponent<T> setOnSlotChanged(BiConsumer<ItemStack, Integer> callback) {
        this.onSlotChanged = callback;
        return this;
    }

    public InventoryComponent<T> setSlotLimit(int limit) {
        this.slotLimit = limit;
        return this;
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onSlotChanged.accept(stack, slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack present = stacks.get(slot);
        if (!present.isEmpty() && !ItemStack.isSameItemSameComponents(present, stack)) return stack;
        int moved = Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - present.getCount());
        if (moved <= 0) return stack;
        if (!simulate) setStackInSlot(slot, stack.copyWithCount(present.getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = stacks.get(slot);
        int moved = Math.min(amount, present.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        if (!simulate) setStackInSlot(slot, present.copyWithCount(present.getCount() - moved));
        return present.copyWithCount(moved);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slotLimit;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inputFilter.test(stack, slot);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // Slots go under their index as keys, empty ones as empty tags; NeoForge's
        // ItemStackHandler, which Titanium's component extends, writes an Items list of
        // Slot-numbered stacks plus a Size, so neither layout reads the other.
        for (int i = 0; i < stacks.size(); i++) tag.put(Integer.toString(i), Utils.serialize(provider, stacks.get(i)));
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // The slot count stays as constructed and a missing key loads as an empty stack;
        // ItemStackHandler instead resizes to the saved Size.
        for (int i = 0; i < stacks.size(); i++) stacks.set(i, Utils.deserialize(provider, tag.getCompoundOrEmpty(Integer.toString(i))));
    }
}
