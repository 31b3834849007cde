/*
 * Wires a HomePageFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It attaches click listeners that all forward to the
 * fragment's onViewClick, and reads colors and pixel sizes from resources into the fragment. The
 * binding keeps the fragment plus its own references to the four clickable views, so unbind can
 * detach their listeners after nulling the fragment's fields. Bind once per inflated view tree and
 * unbind exactly once afterwards, since a second unbind throws.
 */
package com.lorlano.seller.module.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lorlano.seller.R;
import com.lorlano.widget.MyScrollView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    /**
     * These are kept here as well as on the fragment for two reasons: unbind clears the fragment's
     * fields before removing listeners, and the add-new and publish views are never stored on the
     * fragment at all.
     */
    private View recordFootView;
    private View dynamicFootView;
    private View addNewView;
    private View publishView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another type. A layout change that drops or retypes a view therefore fails at
        // bind time rather than as a later null.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.layout_home_page, "field 'mScrollView'", MyScrollView.class);
        target.mPtFrame = Utils.findRequiredViewAsType(source, R.id.pt_frame, "field 'mPtFrame'", PtrClassicFrameLayout.class);
        target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
        target.mTvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shops_category, "field 'mTvShopType'", TextView.class);
        target.mTvShopsAddress = Utils.findRequiredViewAsType(source, R.id.tv_shops_address, "field 'mTvShopsAddress'", TextView.class);
        target.mTvNoShopRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_consume_record, "field 'mTvNoShopRecord'", TextView.class);
        target.mRvConsumeRecord = Utils.findRequiredViewAsType(source, R.id.rv_consume_record, "field 'mRvConsumeRecord'", SwipeMenuRecyclerView.class);
        View v1 = Utils.findRequiredView(source, R.id.ll_record_foot, "field 'mRecordFootView' and method 'onViewClick'");
        target.mRecordFootView = v1;
        recordFootView = v1;
        // The listener is debounced, so a second tap that arrives before the listener re-enables
        // itself is ignored. A quick double tap on the footer triggers onViewClick once.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mTvRecordFootView = Utils.findRequiredViewAsType(source, R.id.tv_record_foot, "field 'mTvRecordFootView'", TextView.class);
        target.mTvNoDynamic = Utils.findRequiredViewAsType(source, R.id.tv_no_dynamic, "field 'mTvNoDynamic'", TextView.class);
        target.mRvMineDynamic = Utils.findRequiredViewAsType(source, R.id.rv_mine_dynamic, "field 'mRvMineDynamic'", RecyclerView.class);
        View v2 = Utils.findRequiredView(source, R.id.ll_dynamic_foot, "field 'mDynamicFootView' and method 'onViewClick'");
        target.mDynamicFootView = v2;
        dynamicFootView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mTvDynamicFootView = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_foot, "field 'mTvDynamicFootView'", TextView.class);

        // This view and the publish view are bound only for their click handler, so the fragment
        // has no field for them.
        View v3 = Utils.findRequiredView(source, R.id.tv_add_new, "method 'onViewClick'");
        addNewView = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View v4 = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClick'");
        publishView = v4;
        v4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        // Colors and sizes are resolved once, at bind time, against source's context.
        // getDimensionPixelSize rounds each dimension to whole pixels.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mMenuBgRed = ContextCompat.getColor(context, R.color.color_light_red);
        target.mMenuBgYellow = ContextCompat.getColor(context, R.color.color_yellow);
        target.mDivideHeight = res.getDimensionPixelSize(R.dimen.line_height);
        target.mMenuSize = res.getDimensionPixelSize(R.dimen.consume_record_menu_size);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // target is nulled right after this check, so any repeat call lands on this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScrollView = null;
        target.mPtFrame = null;
        target.mIvShopLogo = null;
        target.mTvShopType = null;
        target.mTvShopsAddress = null;
        target.mTvNoShopRecord = null;
        target.mRvConsumeRecord = null;
        target.mRecordFootView = null;
        target.mTvRecordFootView = null;
        target.mTvNoDynamic = null;
        target.mRvMineDynamic = null;
        target.mDynamicFootView = null;
        target.mTvDynamicFootView = null;

        // Listeners are removed through the binding's own references because the fragment's fields
        // were already nulled above.
        recordFootView.setOnClickListener(null);
        recordFootView = null;
        dynamicFootView.setOnClickListener(null);
        dynamicFootView = null;
        addNewView.setOnClickListener(null);
        addNewView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
