// Stand-in for NeoForge's ItemResource: an item with its components, without a count.
package net.neoforged.neoforge.transfer.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(Items.AIR, Map.of());
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;

    private ItemResource(Item item, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.components = components;
    }

    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem(), Map.copyOf(stack.getComponents()));
    }

    @Override
    public boolean isEmpty() {
        return item == Items.AIR;
    }

    public Item getItem() {
        return item;
    }

    public Holder<Item> typeHolder() {
        return Holder.direct(item);
    }

    public int getMaxStackSize() {
        // Uses the item's default and ignores a max stack size set in the components, which
        // NeoForge's version reads.
        return item.getDefaultMaxStackSize();
    }

    public ItemStack toStack(int count) {
        if (isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(item, count);
        stack.getComponents().clear();
        stack.getComponents().putAll(new HashMap<>(components));
        return stack;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemResource resource && resource.item == item && resource.components.equals(components);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, components);
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
