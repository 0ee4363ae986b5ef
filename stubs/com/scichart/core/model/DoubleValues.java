// Stand-in for the vendor's growable double list over a backing array.
package com.scichart.core.model;

import java.util.Arrays;

public final class DoubleValues {
    private double[] items = new double[16];
    private int size;

    public int size() {
        return size;
    }

    public double get(int i) {
        return items[i];
    }

    public void add(double v) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = v;
    }

    /**
     * The backing array itself, at least size() long.
     */
    public double[] getItemsArray() {
        return items;
    }

    public void clear() {
        size = 0;
    }
}
