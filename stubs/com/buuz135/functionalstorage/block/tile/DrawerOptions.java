// Stand-in for Functional Storage's DrawerOptions: which display options are on, and the
// advanced value of those with more than one step.
package com.buuz135.functionalstorage.block.tile;

import com.buuz135.functionalstorage.item.ConfigurationToolItem.ConfigurationAction;
import com.hrznstudio.titanium.nbthandler.INBTSerializable;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class DrawerOptions implements INBTSerializable<CompoundTag> {
    private final Map<ConfigurationAction, Boolean> active = new EnumMap<>(ConfigurationAction.class);
    private final Map<ConfigurationAction, Integer> advanced = new EnumMap<>(ConfigurationAction.class);

    public boolean isActive(ConfigurationAction action) {
        return active.getOrDefault(action, true);
    }

    public void setActive(ConfigurationAction action, boolean value) {
        active.put(action, value);
    }

    public int getAdvancedValue(ConfigurationAction action) {
        return advanced.getOrDefault(action, 0);
    }

    public void setAdvancedValue(ConfigurationAction action, int value) {
        advanced.put(action, value);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        active.forEach((action, value) -> tag.putBoolean(action.name(), value));
        advanced.forEach((action, value) -> tag.putInt(action.name() + "_advanced", value));
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        for (ConfigurationAction action : ConfigurationAction.values()) {
            if (tag.contains(action.name())) active.put(action, tag.getBooleanOr(action.name(), true));
            if (tag.contains(action.name() + "_advanced")) advanced.put(action, tag.getIntOr(action.name() + "_advanced", 0));
        }
    }
}
