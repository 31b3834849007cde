// Stand-in for the swipe-menu RecyclerView library's SwipeMenuLayout: a row with its menu under it, opened by a sideways swipe.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Swiping the row left shows the right menu (the app's creators fill no left menu); a swipe past
 * half the menu's width leaves it open. A click on a menu item closes the menu and tells the
 * SwipeMenuRecyclerView's {@link OnSwipeMenuItemClickListener}, with the row's adapter position.
 */
public class SwipeMenuLayout extends FrameLayout implements Closeable {

    private static final int RIGHT_DIRECTION = -1;

    private final View contentView;
    private final LinearLayout rightMenuView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    /**
     * For an adapter's onCreateViewHolder(parent, viewType): returns the row wrapped with the right menu
     * the parent's SwipeMenuCreator makes for viewType, or the row itself when the parent is no
     * SwipeMenuRecyclerView, has no creator, or the creator adds no item.
     */
    public static View wrap(ViewGroup parent, View itemView, int viewType) {
        if (!(parent instanceof SwipeMenuRecyclerView)
                || ((SwipeMenuRecyclerView) parent).swipeMenuCreator == null) {
            return itemView;
        }
        SwipeMenu rightMenu = new SwipeMenu();
        ((SwipeMenuRecyclerView) parent).swipeMenuCreator.onCreateMenu(new SwipeMenu(), rightMenu, viewType);
        if (rightMenu.items.isEmpty()) {
            return itemView;
        }
        return new SwipeMenuLayout(parent.getContext(), itemView, rightMenu);
    }

    private SwipeMenuLayout(Context context, View itemView, SwipeMenu rightMenu) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        setLayoutParams(new ViewGroup.LayoutParams(
                itemParams != null ? itemParams.width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The menu lies under the row and shows only while it is moved aside.
        rightMenuView = createMenuView(rightMenu);
        contentView = itemView;
        if (itemParams instanceof MarginLayoutParams) {
            addView(contentView, new FrameLayout.LayoutParams((MarginLayoutParams) itemParams));
        } else if (itemParams != null) {
            addView(contentView, new FrameLayout.LayoutParams(itemParams));
        } else {
            addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private LinearLayout createMenuView(SwipeMenu menu) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        menuView.setVisibility(INVISIBLE);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView itemView = new TextView(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundColor(item.backgroundColor);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0);
            itemView.setText(item.text);
            itemView.setTextColor(item.textColor);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            final int menuPosition = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick(menuPosition);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return menuView;
    }

    private void onMenuItemClick(int menuPosition) {
        moveContent(0);
        if (getParent() instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) getParent();
            int adapterPosition = recyclerView.getChildAdapterPosition(this);
            if (recyclerView.swipeMenuItemClickListener != null && adapterPosition >= 0) {
                recyclerView.swipeMenuItemClickListener.onItemClick(this, adapterPosition,
                        menuPosition, RIGHT_DIRECTION);
            }
        }
    }

    private void moveContent(float translation) {
        translation = Math.max(-rightMenuView.getWidth(), Math.min(0, translation));
        contentView.setTranslationX(translation);
        rightMenuView.setVisibility(translation < 0 ? VISIBLE : INVISIBLE);
    }

    private boolean isSidewaysMove(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    private void startDrag() {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTranslation = contentView.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isSidewaysMove(event)) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(event);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isSidewaysMove(event)) {
                    startDrag();
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveContent(downTranslation + event.getX() - downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float translation = contentView.getTranslationX();
                    // On release the row jumps straight to open or closed, where the library
                    // scrolls it there with an animation: with a 200 px menu, a release at -120
                    // gives 240 > 200 and opens to -200, while a release at -80 gives 160 and
                    // closes to 0.
                    moveContent(-translation * 2 > rightMenuView.getWidth() ? -rightMenuView.getWidth() : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        moveContent(0);
        super.onDetachedFromWindow();
    }
}
