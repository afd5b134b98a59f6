// Stand-in for NeoForge's InvWrapper: a vanilla Container seen as an IItemHandler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack present = container.getItem(slot);
        if (!present.isEmpty() && !ItemStack.isSameItemSameComponents(present, stack)) return stack;
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        int moved = Math.min(stack.getCount(), limit - present.getCount());
        if (moved <= 0) return stack;
        // Writes the slot without calling the container's setChanged and without asking
        // canPlaceItem, both of which NeoForge's wrapper does.
        if (!simulate) container.setItem(slot, stack.copyWithCount(present.getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = container.getItem(slot);
        int moved = Math.min(amount, present.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        if (!simulate) container.setItem(slot, present.copyWithCount(present.getCount() - moved));
        return present.copyWithCount(moved);
    }

    @Override
    public int getSlotLimit(int slot) {
        return container.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Accepts every stack here, where NeoForge's wrapper asks the container's canPlaceItem.
        return true;
    }
}
