package com.valdavio.functionalstorage.threedrawers.util;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Shared slot positions for the 3-drawer blocks.
 */
public final class TripleSlotLayout {

    /** Number of storage slots every 3-drawer block exposes. */
    public static final int SLOT_COUNT = 3;

    /** GUI positions for the three drawer slots. */
    public static final Function<Integer, Pair<Integer, Integer>> GUI_POSITIONS = slot -> switch (slot) {
        // The first two slots sit side by side at the top, with the third centred below them.
        case 0 -> Pair.of(4, 4);
        case 1 -> Pair.of(28, 4);
        // Any slot other than 0 or 1 maps to the third position.
        default -> Pair.of(16, 28);
    };

    private TripleSlotLayout() {
    }
}
