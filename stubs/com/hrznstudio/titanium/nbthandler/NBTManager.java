// Stand-in for Titanium's NBTManager: saves and loads the @Save fields of scanned tile classes,
// each under its field name.
package com.hrznstudio.titanium.nbthandler;

import com.hrznstudio.titanium.annotation.Save;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class NBTManager {
    private static final NBTManager INSTANCE = new NBTManager();
    private final Map<Class<?>, List<Field>> fields = new HashMap<>();

    public static NBTManager getInstance() {
        return INSTANCE;
    }

    public void scanTileClassForAnnotations(Class<?> tileClass) {
        List<Field> found = new ArrayList<>();
        for (Class<?> type = tileClass; type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Save.class)) {
                    field.setAccessible(true);
                    found.add(field);
                }
            }
        }
        fields.put(tileClass, found);
    }

    public void writeTileEntity(Object tile, CompoundTag tag, HolderLookup.Provider provider) {
        for (Field field : fields.getOrDefault(tile.getClass(), List.of())) {
            Object value = get(field, tile);
            String key = field.getName();
            // This stub writes only INBTSerializable, Boolean, Integer and BlockPos values and
            // skips fields of any other type, whereas Titanium's NBTManager has handlers for more
            // types, such as String, long, float and double.
            if (value instanceof INBTSerializable<?> serializable) tag.put(key, serializable.serializeNBT(provider));
            else if (value instanceof Boolean bool) tag.putBoolean(key, bool);
            else if (value instanceof Integer number) tag.putInt(key, number);
            else if (value instanceof BlockPos pos) tag.put(key, pack(pos));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readTileEntity(Object tile, CompoundTag tag, HolderLookup.Provider provider) {
        for (Field field : fields.getOrDefault(tile.getClass(), List.of())) {
            String key = field.getName();
            Class<?> type = field.getType();
            Object current = get(field, tile);
            if (current instanceof INBTSerializable serializable) {
                if (tag.getRaw(key) instanceof Tag saved) serializable.deserializeNBT(provider, saved);
            } else if (type == BlockPos.class) {
                CompoundTag pos = tag.getCompoundOrEmpty(key);
                set(field, tile, tag.contains(key) ? new BlockPos(pos.getIntOr("x", 0), pos.getIntOr("y", 0), pos.getIntOr("z", 0)) : null);
            } else if (tag.contains(key)) {
                if (type == boolean.class || type == Boolean.class) set(field, tile, tag.getBooleanOr(key, false));
                else if (type == int.class || type == Integer.class) set(field, tile, tag.getIntOr(key, 0));
            }
        }
    }

    private static CompoundTag pack(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("x", pos.getX());
        tag.putInt("y", pos.getY());
        tag.putInt("z", pos.getZ());
        return tag;
    }

    private static Object get(Field field, Object tile) {
        try {
            return field.get(tile);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object tile, Object value) {
        try {
            field.set(tile, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
