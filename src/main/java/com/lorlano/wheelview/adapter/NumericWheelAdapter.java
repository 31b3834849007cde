/*
 * Supplies the integers minValue to maxValue, both inclusive, as wheel items. Item index i shows
 * minValue + i, run through a String.format pattern when one is given.
 */
package com.lorlano.wheelview.adapter;

import android.content.Context;

/**
 * The numbers minValue..maxValue, formatted with format when one is given.
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context) {
        // The default range gives the ten digits 0 to 9.
        this(context, 0, 9);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: a range of 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItem(int index) {
        int value = minValue + index;
        // With format "%02d" and minValue 1, index 4 shows "05".
        return format != null ? String.format(format, value) : String.valueOf(value);
    }
}
