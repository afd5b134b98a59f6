// Stand-in for Minecraft's ItemStack: an item, a count and data components over the item's defaults.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components());
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    /**
     * Reads only the item's default, so the stack's own components cannot change it as they can in
     * Minecraft.
     */
    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(Holder<Item> holder) {
        return is(holder.value());
    }

    public boolean has(DataComponentType<?> type) {
        return !isEmpty() && components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return isEmpty() ? null : (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        if (value == null) components.remove(type);
        else components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        components.remove(type);
    }

    /** The components that differ from the item's defaults. */
    public DataComponentPatch getComponentsPatch() {
        Map<DataComponentType<?>, Object> patch = new HashMap<>();
        components.forEach((type, value) -> {
            if (!Objects.equals(getItem().components().get(type), value)) patch.put(type, value);
        });
        return new DataComponentPatch(patch);
    }

    public void applyComponents(DataComponentPatch patch) {
        components.putAll(patch.values());
    }

    public Map<DataComponentType<?>, Object> getComponents() {
        return components;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Always the translated description id; a custom name component is ignored here, unlike
     * Minecraft.
     */
    public Component getHoverName() {
        return Component.translatable(getItem().getDescriptionId());
    }

    /**
     * Just the name and the item's own lines, always with the default display, far fewer lines
     * than Minecraft adds.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
