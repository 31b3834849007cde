/*
 * Binds ConsumeRecordActivity: the constructor finds the tab layout and view animator by id in a
 * source view, then reads the state titles, menu color, menu size and divider height from
 * resources. unbind clears only the two view fields and throws if it is called again.
 */
package com.lorlano.seller.module.mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lorlano.seller.R;

/**
 * 消费记录
 * 分消费中以及已消费两种状态
 */
public class ConsumeRecordActivity_ViewBinding implements Unbinder {

    private ConsumeRecordActivity target;

    @UiThread
    public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_consume_tab, "field 'mTabLayout'", XTabLayout.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'mViewAnimator'", ViewAnimator.class);

        Context context = source.getContext();
        Resources resources = context.getResources();

        target.mSellStateArray = resources.getStringArray(R.array.sell_state_array);
        // ContextCompat returns the color for the source view's context.
        target.mMenuBgRed = ContextCompat.getColor(context, R.color.color_light_red);
        // Both sizes are turned into whole pixels, so the menu size and the divider height are
        // pixel counts.
        target.mMenuSize = resources.getDimensionPixelSize(R.dimen.consume_record_menu_size);
        target.mDivideHeight = resources.getDimensionPixelSize(R.dimen.line_height);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeRecordActivity target = this.target;
        if (target == null) {
            // Thrown on any unbind after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.mViewAnimator = null;
    }
}
