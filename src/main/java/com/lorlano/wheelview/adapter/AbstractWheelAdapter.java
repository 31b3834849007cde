package com.lorlano.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter that shows each item's text in a TextView.
 */
public abstract class AbstractWheelAdapter {

    protected Context context;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /**
     * The text shown for the item at index.
     */
    protected abstract CharSequence getItem(int index);

    /**
     * The view for the item at index, reusing convertView when given.
     */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText(getItem(index));
        return view;
    }

    /**
     * A blank view with an item's size, for the places before the first and after the last item.
     */
    public View getEmptyView(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setLines(1);
    }
}
