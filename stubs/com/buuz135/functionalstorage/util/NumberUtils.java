// Stand-in for Functional Storage's NumberUtils: short forms of large numbers.
package com.buuz135.functionalstorage.util;

public final class NumberUtils {
    private static final String[] SUFFIXES = {"", "K", "M", "B"};

    private NumberUtils() {
    }

    /** 950 -> "950", 1500 -> "1.5K", 2147483647 -> "2.1B". */
    public static String getFormatedBigNumber(int number) {
        int index = 0;
        double value = number;
        while (Math.abs(value) >= 1000 && index < SUFFIXES.length - 1) {
            value /= 1000;
            index++;
        }
        if (index == 0) return Integer.toString(number);
        String text = String.format(java.util.Locale.ROOT, "%.1f", Math.floor(value * 10) / 10);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + SUFFIXES[index];
    }

    /** An amount of fluid: "500 mB", "1.5K mB". */
    public static String getFormattedFluid(int amount) {
        return getFormatedBigNumber(amount) + " mB";
    }
}
