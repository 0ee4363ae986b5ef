// Stand-in for the vendor's growable float list over a backing array.
package com.scichart.core.model;

import java.util.Arrays;

public final class FloatValues {
    private float[] items = new float[16];
    private int size;

    public int size() {
        return size;
    }

    /**
     * Sets the count, growing the backing array as needed; existing items are kept.
     */
    public void setSize(int n) {
        if (n > items.length) {
            items = Arrays.copyOf(items, Math.max(n, items.length * 2));
        }
        size = n;
    }

    public void set(int i, float v) {
        items[i] = v;
    }

    public void add(float[] values) {
        int start = size;
        setSize(size + values.length);
        System.arraycopy(values, 0, items, start, values.length);
    }

    /**
     * The backing array itself, at least size() long.
     */
    public float[] getItemsArray() {
        return items;
    }

    public void clear() {
        size = 0;
    }
}
