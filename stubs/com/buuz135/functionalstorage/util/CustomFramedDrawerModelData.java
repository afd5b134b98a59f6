// Stand-in for Functional Storage's CustomFramedDrawerModelData: a frame design that is saved
// as part name to item id.
package com.buuz135.functionalstorage.util;

import com.buuz135.functionalstorage.client.model.FramedDrawerModelData;
import com.hrznstudio.titanium.nbthandler.INBTSerializable;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.model.data.ModelProperty;

public class CustomFramedDrawerModelData extends FramedDrawerModelData implements INBTSerializable<CompoundTag> {
    public static final ModelProperty<CustomFramedDrawerModelData> MODEL_PROPERTY = new ModelProperty<>();

    public CustomFramedDrawerModelData(Map<String, Item> design) {
        super(new LinkedHashMap<>(design));
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        getDesign().forEach((part, item) -> tag.putString(part, BuiltInRegistries.ITEM.getKey(item).toString()));
        return tag;
    }

    public static CustomFramedDrawerModelData fromNBT(CompoundTag tag) {
        CustomFramedDrawerModelData data = new CustomFramedDrawerModelData(Map.of());
        data.deserializeNBT(null, tag);
        return data;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        return serializeNBT();
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        getDesign().clear();
        for (String part : tag.keySet()) {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr(part, "")));
            if (item != null) getDesign().put(part, item);
        }
    }
}
