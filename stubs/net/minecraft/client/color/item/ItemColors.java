// Stand-in for Minecraft's ItemColors (tint handlers per item).
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> handlers = new HashMap<>();

    public ItemColors() {
        register((stack, tintIndex) -> tintIndex == 0 ? 0x91BD59 : -1, Items.GRASS_BLOCK);
    }

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) handlers.put(item.asItem(), color);
    }

    /** The registered handler's colour, or -1 when the item has no handler. */
    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor handler = handlers.get(stack.getItem());
        return handler == null ? -1 : handler.getColor(stack, tintIndex);
    }
}
