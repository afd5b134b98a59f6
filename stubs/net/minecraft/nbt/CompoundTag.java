// Stand-in for Minecraft's CompoundTag: named values, compounds nested by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /**
     * Kept as a Boolean here, so getIntOr on this key gives the fallback, whereas the game stores
     * a byte that reads back as 0 or 1.
     */
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public Object getRaw(String key) {
        return values.get(key);
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Number number ? number.intValue() : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean bool ? bool : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String string ? string : fallback;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
