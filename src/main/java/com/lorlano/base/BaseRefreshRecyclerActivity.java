/*
 * Supplies a single-list page with pull-to-refresh and load-more. The pull layout is placed in the
 * title activity's content area, and initData, called from that base's onCreate, wires the list
 * and turns the two gestures into onRefresh and onLoadMore calls on the subclass.
 */
package com.lorlano.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lorlano.seller.R;

import java.util.List;

/**
 * 一个页面，会有一个recyclerView，一个下拉的refreshView
 */
public abstract class BaseRefreshRecyclerActivity extends BaseTitleActivity {

    protected RecyclerView recyclerView;
    protected PtrClassicFrameLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pull_to_refresh;
    }

    /**
     * 计算下一页的页码, same rule as PullRefreshFragment.getNextPage
     */
    protected int getNextPage(List list, int pageSize) {
        // pageSize must not be zero, or the division throws ArithmeticException; pages count from
        // 1, so 20 items with pageSize 10 give 3.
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

    /**
     * Sets up the list. It starts no request; subclasses load or autoRefresh after calling it.
     */
    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // createAdapter is called once, here; the list holds its result inside a
        // RecyclerAdapterWithHF wrapper rather than directly.
        recyclerView.setAdapter(new RecyclerAdapterWithHF(createAdapter()));

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.recycler_frame);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });
        // Load-more is switched on from the start for every subclass.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                onLoadMore();
            }
        });
    }
}
