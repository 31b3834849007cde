// Stand-in for the cptr pull-to-refresh library's PtrFrameLayout: hands on to SwipeRefreshLayout.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Holds one content view. Pulling it down at its top refreshes through the {@link PtrHandler}.
 * With load-more enabled and a RecyclerView content whose adapter is a {@link RecyclerAdapterWithHF},
 * a footer row follows the items; scrolling down to the end of the list, or a click on the footer,
 * asks the {@link OnLoadMoreListener} for more.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private TextView footerView;
    private final View spinnerView;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinnerView = getChildAt(0);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /** SwipeRefreshLayout starts the refresh when the pull is released, whichever is set. */
    public void setPullToRefresh(boolean pullToRefresh) {
    }

    public void autoRefresh(boolean atOnce) {
        setRefreshing(true);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /**
     * A pull released far enough turns refreshing on in SwipeRefreshLayout's touch or nested-scroll
     * handling; the handler is told right then, not at the end of the spinner's animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(event);
        onPullReleased(wasRefreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        onPullReleased(wasRefreshing);
    }

    private void onPullReleased(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (ptrHandler == null) {
            return super.canChildScrollUp();
        }
        return !ptrHandler.checkCanDoRefresh(this, getContentView(), null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Shows or hides the footer row; call it after the RecyclerView has its adapter. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (!(getContentView() instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) getContentView();
        if (footerView == null) {
            footerView = createFooterView();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        if (recyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) recyclerView.getAdapter();
            if (enable) {
                adapter.addFooter(footerView);
            } else {
                adapter.removeFooter(footerView);
            }
        }
        showFooterState();
    }

    /** Ends a load-more; hasMore false leaves the footer on "no more" until a later call with true. */
    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        showFooterState();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            showFooterState();
            onLoadMoreListener.loadMore();
        }
    }

    /** The one content child, beside SwipeRefreshLayout's own spinner view. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinnerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private TextView createFooterView() {
        TextView footer = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        return footer;
    }

    private void showFooterState() {
        if (footerView != null) {
            footerView.setText(loadingMore ? "正在加载..." : hasMore ? "加载更多" : "没有更多");
        }
    }
}
