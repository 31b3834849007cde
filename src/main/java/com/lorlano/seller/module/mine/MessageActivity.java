/*
 * Shows a paged list of news messages inside a pull-to-refresh recycler. A refresh asks the
 * presenter for page 1, a load-more asks for the page after the items already held, and the
 * presenter's answer comes back through showData into showMessages. The refreshing flag, set by
 * whichever request was started last, decides whether results replace or extend the adapter and
 * which footer state the refresh layout gets. dismissLoading closes whichever spinner is still
 * open when loading ends without data.
 */
package com.lorlano.seller.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindDimen;

import com.lorlano.base.BaseRefreshRecyclerActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.News;

import app.ui.help.NewsAdapter;
import app.base.BaseView;
import app.mine.HomeFeedPresenter;
import app.mine.HomeFeedActions;

import java.util.List;

/**
 * 消息列表
 */
@SuppressWarnings("unchecked")
public class MessageActivity extends BaseRefreshRecyclerActivity implements BaseView {

    /**
     * Sent with every request; a reply of exactly this many items is what keeps load-more
     * available.
     */
    private static final int PAGE_SIZE = 10;

    @BindDimen(R.dimen.default_padding) int padding;
    private HomeFeedActions presenter;

    private NewsAdapter adapter;
    /**
     * True while the latest request is a refresh, false while it is a load-more; showMessages
     * reads it when the reply arrives.
     */
    private boolean refreshing;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new NewsAdapter(this);
        return adapter;
    }

    public void showMessages(List<News> data) {
        // A null or empty reply counts as no data; the adapter is then left untouched, even on a
        // refresh.
        boolean success = data != null && data.size() > 0;
        if (success) {
            // Old items are dropped only when new ones arrived, so a failed refresh keeps the
            // previous list on screen.
            if (refreshing) adapter.clear();
            adapter.addItems(data);
        }
        if (refreshing) {
            refreshLayout.refreshComplete();
            // An empty first page turns load-more off entirely; a non-empty one turns it on again.
            refreshLayout.setLoadMoreEnable(success);
            refreshLayout.loadMoreComplete(true);
        } else {
            // With PAGE_SIZE 10, a reply of 10 items keeps the footer for another page, while a
            // reply of 7 means the last page was reached.
            boolean showFooter = success && (data.size() == PAGE_SIZE);
            refreshLayout.loadMoreComplete(showFooter);
        }
    }

    @Override public void showData(Object dataItem) {
        showMessages((List<News>)dataItem);
    }

    @Override protected void onRefresh() {
        refreshing = true;
        presenter.loadNews(1, PAGE_SIZE, true);
    }

    @Override protected void onLoadMore() {
        refreshing = false;
        // The page number comes from getNextPage, given the items already loaded and PAGE_SIZE.
        int nextPage = getNextPage(adapter.getItems(), PAGE_SIZE);
        presenter.loadNews(nextPage, PAGE_SIZE, false);
    }

    @Override protected void initData() {
        // Assigned before the base setup and the auto refresh, because onRefresh and onLoadMore
        // both call into it.
        presenter = new HomeFeedPresenter(this);
        super.initData();
        refreshLayout.autoRefresh(true);
    }

    @Override protected void initTitle() {
        setTitleText(R.string.message);
    }

    @Override public void dismissLoading() {
        super.dismissLoading();
        // Only one of the two spinners is closed, checked in refresh-then-load-more order.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bound default padding to all four sides of the content container.
        findViewById(R.id.fl_content).setPadding(padding, padding, padding, padding);
    }
}
