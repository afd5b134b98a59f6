// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Accepts null elements here; the game's NonNullList rejects them.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() {
        return new NonNullList<>();
    }
}
