package com.lorlano.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Caches item views removed from the wheel layout.
 */
public class WheelRecycler {

    // References to items
    private List<View> emptyViews;

    private List<View> cachedViews;

    private WheelView wheelView;
    /**
     * Constructor WheelRecycler
     * @param wheel the wheel view
     */
    public WheelRecycler(WheelView wheel) {
        wheelView = wheel;
    }

    /**
     * Returns view from queue or null if queue is empty
     *
     * @param views
     *            the wheel views
     * @return the first view in queue.
     */
    private View popView(List<View> views) {
        View view = null;
        // Removes from the head while pushView appends to the tail, so each cache hands views back
        // in the order they were recycled.
        if (views != null && views.size() > 0) {
            view = views.get(0);
            views.remove(0);
        }
        return view;
    }

    /**
     * Adds view to queue
     * @param view
     *            the view to add
     * @param views
     *            the wheel views
     * @return the views
     */
    private List<View> pushView(View view, List<View> views) {
        // The list is created on first push, so callers must keep the returned list, as
        // recycleView does.
        if (views == null) {
            views = new LinkedList<View>();
        }

        views.add(view);
        return views;
    }

    /**
     * Recycles view by rebuilding recycled views cache.
     * @param view
     *            the view to recycle
     * @param index
     *            the index of recycled view
     */
    private void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        // On a non-cyclic wheel an index outside 0..count-1 is a padding slot with no item, so its
        // view goes to the empty cache. On a cyclic wheel every index maps to a real item.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            // empty view, push it to empty cache
            emptyViews = pushView(view, emptyViews);
        } else {
        	// Wraps negative indexes into range. With count 5, index -7 becomes -2, then 3.
        	while (index < 0) {
        		index = count + index;
        	}
        	index %= count;
        	cachedViews = pushView(view, cachedViews);
        }
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout
     *            the layout containing items to be cached
     * @param firstItem
     *            the number of first item in layout
     * @param range
     *            the range of current wheel items
     * @return the new value of first item number
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        int index = firstItem;
        // i only advances when a child is kept, because removeViewAt shifts the later children
        // down into slot i. index advances on every pass because it tracks the item number of the
        // child being examined.
        for (int i = 0; i < layout.getChildCount();) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals at the head move the first item number. With firstItem 3 and a
                // range starting at 5, items 3 and 4 are removed from slot 0 and 5 is returned.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Gets item view
     *
     * @return the cached view
     */
    public View getCachedView() {
        return popView(cachedViews);
    }

    /**
     * Gets empty item view
     *
     * @return the cached empty view
     */
    public View getEmptyView() {
        return popView(emptyViews);
    }

    /**
     * Clears all views
     */
    public void clearAll() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
        if (emptyViews != null) {
            emptyViews.clear();
        }
    }
}
