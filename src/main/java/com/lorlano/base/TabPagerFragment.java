/*
 * Hosts a ViewPager with an XTabLayout, where the subclass supplies the tab titles and one view
 * per tab. onActivityCreated finds both widgets, and the base class then calls initPage. initPage
 * asks for the titles before building the page views, then wires up the adapter and the tabs.
 */
package com.lorlano.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorlano.seller.R;

import com.androidkun.xtablayout.XTabLayout;

import adapter.TabPagerAdapter;

public abstract class TabPagerFragment extends BaseTitleFragment {

    protected String[] titles ;
    protected View[] pageViews;
    protected ViewPager viewPager;
    protected XTabLayout tabLayout;

    protected abstract String[] getTitles();

    protected abstract View[] createPageViews();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_recyclerview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Looked up before super because super calls initPage, which uses both widgets; they are
        // found through the activity's view hierarchy, not through rootView.
        viewPager = (ViewPager) getActivity().findViewById(R.id.vp_record_list);
        tabLayout = (XTabLayout) getActivity().findViewById(R.id.tablayout_consume_tab);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initPage() {
        // Titles come first because createPageViews implementations size their pages from them.
        titles = getTitles();
        pageViews = createPageViews();

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(titles, pageViews);
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
