/*
 * Shows an array on a wheel: the count is the array's length, and each row reads its element's
 * toString from the array held since construction.
 */
package com.ixmedor.wheelpicker;

import android.content.Context;

/**
 * The given items, shown by their toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index].toString();
    }
}
