// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid of the given size.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final NonNullList<ItemStack> items = NonNullList.create();

    /**
     * No menu argument, so setItem notifies nothing; the game's version takes a menu and calls its
     * slotsChanged.
     */
    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        for (int i = 0; i < width * height; i++) items.add(ItemStack.EMPTY);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }
}
