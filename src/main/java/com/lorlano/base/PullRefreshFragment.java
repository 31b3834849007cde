/*
 * Sets up a single pull-to-refresh list inside BaseTitleFragment's content frame. Pull-down,
 * load-more and optional scroll events are turned into abstract calls for the subclass. initPage
 * does all the setup through rootView, because the list layout is inflated into that root.
 */
package com.lorlano.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorlano.seller.R;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

/**
 * 一个page，会有一个recyclerView，一个下拉的refreshView
 */
public abstract class PullRefreshFragment extends BaseTitleFragment {

    protected RecyclerView recyclerView;
    protected PtrClassicFrameLayout refreshFrame;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pull_to_refresh;
    }

    /**
     * 计算页数
     */
    protected int getNextPage(List list, int pageSize) {
        // Gives the same results as MultiPageRefreshFragment.getNextPage: 20 items at page size 10
        // give 3, 25 give 4 and 0 give 1. list must be non-null and pageSize non-zero.
        int pageCount = list.size() / pageSize;
        if (list.size() % pageSize == 0) {
            pageCount++;
        } else {
            pageCount++;
            pageCount++;
        }
        return pageCount;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    @Override
    protected void initPage() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The subclass adapter is wrapped in RecyclerAdapterWithHF before being set.
        RecyclerAdapterWithHF recyclerAdapter = new RecyclerAdapterWithHF(createAdapter());
        recyclerView.setAdapter(recyclerAdapter);
        // Checked once during initPage, so the subclass must settle its answer before then.
        if (hasScrollListener()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    onRecyclerScrolled(recyclerView, newState);
                }
            });
        }

        refreshFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.recycler_frame);

        refreshFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        // Load-more is switched on for every subclass.
        refreshFrame.setLoadMoreEnable(true);
        refreshFrame.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                onLoadMore();
            }
        });
    }

    protected boolean hasScrollListener() {
        return false;
    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int newState) {

    }

}
