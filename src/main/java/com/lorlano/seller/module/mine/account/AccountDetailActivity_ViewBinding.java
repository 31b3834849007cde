/*
 * Butter Knife binding that only loads the account_detail_array string array into the activity. It
 * binds no views and sets no listeners, so unbind has nothing to clear.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // The activity is its own Context, and that Context is used to look up resources.
    this(target, target);
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, Context context) {
    Resources res = context.getResources();
    target.mAccountDetailArray = res.getStringArray(R.array.account_detail_array);
  }

  @Deprecated
  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity activity, View source) {
    // The view's context gives access to the same resources as the activity.
    this(activity, source.getContext());
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
