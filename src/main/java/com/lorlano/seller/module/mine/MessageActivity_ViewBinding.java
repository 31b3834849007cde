/*
 * Fills MessageActivity's padding field from the default_padding dimension resource; no views or
 * listeners are bound, so unbind has nothing to release.
 */
package com.lorlano.seller.module.mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class MessageActivity_ViewBinding implements Unbinder {

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target);
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels, rounding a nonzero size to
        // at least 1.
        target.padding = res.getDimensionPixelSize(R.dimen.default_padding);
    }

    @Deprecated
    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        // The view is used only to reach a Context for resources.
        this(target, source.getContext());
    }

    @CallSuper @Override
    public void unbind() {}
}
