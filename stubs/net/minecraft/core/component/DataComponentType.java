// Stand-in for Minecraft's DataComponentType: a typed key for item data, found by its name when a
// saved stack is read.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public final class DataComponentType<T> {
    private static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();
    private final String name;
    private final Class<T> valueClass;

    public DataComponentType(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
        BY_NAME.put(name, this);
    }

    public static DataComponentType<?> byName(String name) {
        return BY_NAME.get(name);
    }

    public Class<T> valueClass() {
        return valueClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
