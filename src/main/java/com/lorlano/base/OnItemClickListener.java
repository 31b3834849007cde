/*
 * Callback for a click on a list item, given the clicked view, its position and the item.
 */
package com.lorlano.base;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
