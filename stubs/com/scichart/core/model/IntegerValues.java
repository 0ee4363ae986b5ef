// Stand-in for the vendor's growable int list over a backing array.
package com.scichart.core.model;

import java.util.Arrays;

public final class IntegerValues {
    private int[] items = new int[16];
    private int size;

    public int size() {
        return size;
    }

    public int get(int i) {
        return items[i];
    }

    public void add(int v) {
        add(new int[] {v}, 0, 1);
    }

    public void add(int[] src, int offset, int count) {
        if (size + count > items.length) {
            items = Arrays.copyOf(items, Math.max(size + count, items.length * 2));
        }
        System.arraycopy(src, offset, items, size, count);
        size += count;
    }

    /**
     * The backing array itself, at least size() long.
     */
    public int[] getItemsArray() {
        return items;
    }

    public void clear() {
        size = 0;
    }
}
