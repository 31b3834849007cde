/*
 * Builds one pull-to-refresh list page per tab title and hosts the pages in a ViewPager tied to a
 * tab strip. initData, run from the title activity's onCreate, sets the pages up in title order,
 * so tab index i maps to titles[i], getAdapter(i) and refreshLayouts[i]. A page's pull and
 * load-more gestures call back with that tab index.
 */
package com.lorlano.base;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lorlano.seller.R;

import adapter.TabPagerAdapter;

/**
 * 有TabLayout，每个tab对应一个page。一个page，会有一个recyclerView，一个下拉的refreshView.
 * Pulling a page down calls loadData(tab) and reaching its end calls loadMore(tab); the first load
 * is left to the subclass.
 */
public abstract class BaseTabRefreshRecyclerActivity extends BaseTitleActivity {

    /**
     * Indexed by tab and filled in initData, so it stays null until then and has one entry per
     * title.
     */
    protected PtrClassicFrameLayout[] refreshLayouts;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_recyclerview;
    }

    protected abstract String[] getTabTitles();

    protected abstract RecyclerView.Adapter getAdapter(int position);

    protected abstract void loadData(int tab);

    protected abstract void loadMore(int tab);

    /**
     * 计算下一页的页码, same rule as MultiPageRefreshFragment.getNextPage
     */
    protected int getNextPage(int count, int pageSize) {
        // pageSize must not be zero or the division throws; with count 30 and pageSize 10 the
        // result is 4.
        int pageCount = count / pageSize;
        if (count % pageSize == 0) {
            pageCount++;
        } else {
            pageCount++;
            pageCount++;
        }
        return pageCount;
    }

    @Override
    protected void initData() {
        String[] titles = getTabTitles();
        View[] views = new View[titles.length];
        // Has to exist before setupPage runs, since each page stores its refresh layout at its own
        // index.
        refreshLayouts = new PtrClassicFrameLayout[titles.length];
        for (int i = 0; i < titles.length; i++) {
            views[i] = setupPage(i);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_record_list);
        viewPager.setAdapter(new TabPagerAdapter(titles, views));
        ((XTabLayout) findViewById(R.id.tablayout_consume_tab)).setupWithViewPager(viewPager);
    }

    private View setupPage(final int tab) {
        // Inflated without a parent; TabPagerAdapter adds the page to the pager when it is shown.
        View view = getLayoutInflater().inflate(R.layout.layout_pull_to_refresh, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerAdapterWithHF(getAdapter(tab)));

        refreshLayouts[tab] = (PtrClassicFrameLayout) view.findViewById(R.id.recycler_frame);
        refreshLayouts[tab].setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(tab);
            }
        });
        refreshLayouts[tab].setLoadMoreEnable(true);
        refreshLayouts[tab].setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The qualified call is needed: inside the listener a bare loadMore() would name
                // the listener's own method and call itself forever.
                BaseTabRefreshRecyclerActivity.this.loadMore(tab);
            }
        });
        return view;
    }
}
