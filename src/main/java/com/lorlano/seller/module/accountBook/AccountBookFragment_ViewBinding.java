/*
 * Binds AccountBookFragment's tab titles by reading account_array from the context's resources
 * into mAccountArray. The View constructor only forwards the view's context, and unbind has
 * nothing to release because no views are held.
 */
package com.lorlano.seller.module.accountBook;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class AccountBookFragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public AccountBookFragment_ViewBinding(AccountBookFragment target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public AccountBookFragment_ViewBinding(AccountBookFragment target, Context context) {
        target.mAccountArray = context.getResources().getStringArray(R.array.account_array);
    }

    @CallSuper
    @Override
    public void unbind() {

    }
}
