// Stand-in for Functional Storage's FramedDrawerModelData: the frame design, part name to item.
package com.buuz135.functionalstorage.client.model;

import java.util.Map;

import net.minecraft.world.item.Item;

public class FramedDrawerModelData {
    private final Map<String, Item> design;

    public FramedDrawerModelData(Map<String, Item> design) {
        this.design = design;
    }

    public Map<String, Item> getDesign() {
        return design;
    }
}
