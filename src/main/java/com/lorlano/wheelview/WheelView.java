package com.lorlano.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlano.wheelview.adapter.AbstractWheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows the adapter's items on a wheel that is turned by dragging or flinging. The current item
 * sits between two lines in the middle; a cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View implements WheelScroller.ScrollListener {

    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    /**
     * How far the items are dragged from their place; positive moves them down.
     */
    private int scrollingOffset;
    /**
     * Holds the item views around the current item; firstItem is the item number of its first
     * child.
     */
    private LinearLayout itemsLayout;
    private int firstItem;
    private WheelScroller scroller;
    private WheelRecycler recycler = new WheelRecycler(this);
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, this);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * A shorter list moves the current item to its last item.
     */
    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(getItemsCount() - 1, 0);
        }
        resetItems();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        resetItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored otherwise. A change is
     * reported to the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int oldItem = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldItem, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void resetItems() {
        recycler.clearAll();
        itemsLayout.removeAllViews();
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Fills itemsLayout with the items around the current one, reusing the views that leave it.
     */
    private void buildItems() {
        if (getItemsCount() == 0) {
            return;
        }
        int extra = itemHeight > 0 ? Math.abs(scrollingOffset) / itemHeight + 1 : 1;
        ItemsRange range = new ItemsRange(currentItem - VISIBLE_ITEMS / 2 - extra, VISIBLE_ITEMS + 2 * extra);
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        while (firstItem > range.getFirst()) {
            firstItem--;
            itemsLayout.addView(createItemView(firstItem), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); range.contains(i); i++) {
            itemsLayout.addView(createItemView(i));
        }
    }

    /**
     * Places before the first and after the last item of a non-cyclic wheel stay blank.
     */
    private View createItemView(int index) {
        int count = getItemsCount();
        if (cyclic || (index >= 0 && index < count)) {
            return viewAdapter.getItemView((index % count + count) % count, recycler.getCachedView(), itemsLayout);
        }
        return viewAdapter.getEmptyView(recycler.getEmptyView(), itemsLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(unspecified, unspecified);
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
        int width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        buildItems();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());

        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int top = center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();

        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.handleTouch(event);
    }

    /**
     * Moves the items by distance; each item height passed makes the next or previous item the
     * current one. A non-cyclic wheel stops at its ends.
     */
    private void doScroll(int distance) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += distance;
        // Dragging down brings earlier items to the middle.
        int steps = Math.round((float) scrollingOffset / itemHeight);
        int item = currentItem - steps;
        if (cyclic) {
            item = (item % count + count) % count;
        } else if (item < 0) {
            steps = currentItem;
            item = 0;
        } else if (item >= count) {
            steps = currentItem - count + 1;
            item = count - 1;
        }
        int offset = scrollingOffset - steps * itemHeight;
        setCurrentItem(item);
        // Past an end the items are dragged half the wheel at most.
        int limit = getHeight() / 2;
        scrollingOffset = cyclic ? offset : Math.max(-limit, Math.min(limit, offset));
        invalidate();
    }

    @Override
    public void onScrollingStarted() {
    }

    @Override
    public void onScrollingFinished() {
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    public void onJustify() {
        // Scrolls the current item back into the middle.
        if (Math.abs(scrollingOffset) > WheelScroller.MIN_SCROLL_DELTA) {
            scroller.smoothScrollBy(scrollingOffset, 0);
        }
    }

    @Override
    public void onScroll(int distance) {
        doScroll(distance);
    }
}
