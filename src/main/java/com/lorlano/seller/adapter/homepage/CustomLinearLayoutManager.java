package com.lorlano.seller.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * For lists inside a scroll view: the list does not scroll itself, the scroll view does.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
