// Stand-in for Minecraft's CreativeModeTab: a named list of items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class CreativeModeTab {
    private final String name;
    private final List<Supplier<? extends Item>> items = new ArrayList<>();

    public CreativeModeTab(String name) {
        this.name = name;
    }

    public void add(Supplier<? extends Item> item) {
        items.add(item);
    }

}
