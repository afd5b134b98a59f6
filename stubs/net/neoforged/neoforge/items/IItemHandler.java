// Stand-in for NeoForge's IItemHandler, with the adapter over an item ResourceHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);

    /** Views a resource handler as slots; each call runs in its own transaction, committed unless simulated. */
    static IItemHandler of(ResourceHandler<ItemResource> handler) {
        return new IItemHandler() {
            @Override
            public int getSlots() {
                return handler.size();
            }

            @Override
            public ItemStack getStackInSlot(int slot) {
                return handler.getResource(slot).toStack((int) Math.min(Integer.MAX_VALUE, handler.getAmountAsLong(slot)));
            }

            @Override
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                if (stack.isEmpty()) return stack;
                try (Transaction transaction = Transaction.open(null)) {
                    int inserted = handler.insert(slot, ItemResource.of(stack), stack.getCount(), transaction);
                    if (!simulate) transaction.commit();
                    return stack.copyWithCount(stack.getCount() - inserted);
                }
            }

            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                ItemResource resource = handler.getResource(slot);
                if (amount <= 0 || resource.isEmpty()) return ItemStack.EMPTY;
                try (Transaction transaction = Transaction.open(null)) {
                    int extracted = handler.extract(slot, resource, amount, transaction);
                    if (!simulate) transaction.commit();
                    return resource.toStack(extracted);
                }
            }

            @Override
            public int getSlotLimit(int slot) {
                return (int) Math.min(Integer.MAX_VALUE, handler.getCapacityAsLong(slot, handler.getResource(slot)));
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return handler.isValid(slot, ItemResource.of(stack));
            }
        };
    }
}
