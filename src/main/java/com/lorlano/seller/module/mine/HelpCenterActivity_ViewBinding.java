/*
 * Binds only a resource for HelpCenterActivity: the default padding, read from a context as whole
 * pixels. No views are bound, so unbind has nothing to clear.
 */
package com.lorlano.seller.module.mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorlano.seller.R;

/**
 * 帮助中心
 */

public class HelpCenterActivity_ViewBinding implements Unbinder {

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // The activity itself serves as the Context for reading resources.
        this(target, target);
    }

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, Context context) {
        Resources res = context.getResources();
        target.mPadding = res.getDimensionPixelSize(R.dimen.default_padding);
    }

    @Deprecated
    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        // Kept for callers that pass a view; only the view's context is used.
        this(target, source.getContext());
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
