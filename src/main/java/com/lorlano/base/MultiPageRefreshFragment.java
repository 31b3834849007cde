/*
 * Builds one pull-to-refresh list page per tab title for TabPagerFragment. Each page gets its own
 * RecyclerView, vertical layout manager and refresh frame, stored at the same index in three
 * parallel arrays. Every callback captures its page index, so refresh, load-more and optional
 * scroll events reach the subclass as onRefresh(page), onLoadMore(page) and onPageScrolled(page,
 * ...). createPageViews reads titles, which TabPagerFragment.initPage sets just before calling it.
 */
package com.lorlano.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorlano.seller.R;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

/**
 * 有TabLayout，每个tab对应一个page。一个page，会有一个recyclerView，一个下拉的refreshView
 */
public abstract class MultiPageRefreshFragment extends TabPagerFragment {

    /**
     * Indexed by page in the same order as titles; null until createPageViews runs with non-null
     * titles.
     */
    protected RecyclerView[] recyclerViews;
    protected LinearLayoutManager[] layoutManagers;
    protected PtrClassicFrameLayout[] refreshFrames;

    private void setupPage(final View[] views, final int page) {
        // Inflated with no parent, so no container layout params apply to the page root.
        views[page] = getActivity().getLayoutInflater().inflate(R.layout.layout_pull_to_refresh, null);

        recyclerViews[page] = (RecyclerView) views[page].findViewById(R.id.recyclerview);
        if (hasScrollListener(page)) {
            // The listener captures page, so one subclass hook serves all pages.
            recyclerViews[page].addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    onPageScrolled(page, recyclerView, newState);
                }
            });
        }

        layoutManagers[page] = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViews[page].setLayoutManager(layoutManagers[page]);

        // The subclass adapter for this page is wrapped in RecyclerAdapterWithHF before being set.
        RecyclerAdapterWithHF recyclerAdapter = new RecyclerAdapterWithHF(createAdapter(page));
        recyclerViews[page].setAdapter(recyclerAdapter);

        refreshFrames[page] = (PtrClassicFrameLayout) views[page].findViewById(R.id.recycler_frame);

        refreshFrames[page].setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh(page);
            }
        });

        refreshFrames[page].setLoadMoreEnable(true);
        refreshFrames[page].setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                onLoadMore(page);
            }
        });
    }

    /**
     * 计算页数
     */
    protected int getNextPage(int count, int pageSize) {
        // Worked example: count 20 with pageSize 10 gives 2 and then 3; count 25 gives 2 and then
        // 4; count 0 gives 1. pageSize must be non-zero.
        int pageCount = count / pageSize;
        if (count % pageSize == 0) {
            pageCount++;
        } else {
            pageCount++;
            pageCount++;
        }
        return pageCount;
    }

    /**
     * 计算页数
     */
    protected int getNextPage(List list, int pageSize) {
        // list must be non-null; only its size is used.
        return getNextPage(list.size(), pageSize);
    }

    protected abstract RecyclerView.Adapter createAdapter(int page);

    protected abstract void onRefresh(int page);

    protected abstract void onLoadMore(int page);

    protected boolean hasScrollListener(int page) {
        return false;
    }

    protected void onPageScrolled(int page, RecyclerView recyclerView, int newState) {

    }

    @Override
    protected View[] createPageViews() {
        View[] views = null;
        // Null titles return null views and leave the three arrays unallocated.
        if (titles != null) {
            views = new View[titles.length];
            recyclerViews = new RecyclerView[titles.length];
            layoutManagers = new LinearLayoutManager[titles.length];
            refreshFrames = new PtrClassicFrameLayout[titles.length];

            for (int i = 0; i < titles.length; i++) {
                setupPage(views, i);
            }
        }
        return views;
    }
}
