/*
 * Shows a fixed array of prebuilt views as pager pages, titling page i with titles[i]. Each view
 * object is also the page key, so isViewFromObject matches pages by identity.
 */
package adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages over fixed views; the titles name the tabs, in the same order.
 */
public class TabPagerAdapter extends PagerAdapter {

    private String[] titles;
    private View[] views;

    public TabPagerAdapter(String[] titles, View[] views) {
        this.titles = titles;
        this.views = views;
    }

    @Override
    public int getCount() {
        // Pages are counted from views, so titles needs at least as many entries or getPageTitle
        // throws ArrayIndexOutOfBoundsException.
        return views == null ? 0 : views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no other parent here; destroyItem removes it so the same instance can
        // be added again later.
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
