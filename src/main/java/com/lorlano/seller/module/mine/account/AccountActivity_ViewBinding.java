/*
 * Butter Knife binding for AccountActivity. The constructor finds the three annotated views under
 * the given root, stores them in the activity's fields, and wires the bank card row and the
 * withdraw button to onViewClick through debouncing listeners. unbind reverses this. The two view
 * fields hold the clicked views so that unbind can detach their listeners.
 */
package com.lorlano.seller.module.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.lorlano.widget.SettingItemView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View view2131689654;

  private View view2131689656;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemaining'", TextView.class);
    target.mSivTixianSum = Utils.findRequiredViewAsType(source, R.id.siv_tixian_sum, "field 'mSivTixianSum'", SettingItemView.class);
    // The bank card row is both a bound field and a click target, so it is looked up once, cast,
    // and kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.siv_mine_bank_card, "field 'mSivBankCard' and method 'onViewClick'");
    target.mSivBankCard = Utils.castView(view, R.id.siv_mine_bank_card, "field 'mSivBankCard'", SettingItemView.class);
    view2131689654 = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread moves on,
    // so a quick double tap yields one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The withdraw button has no field, only the click method, so it is stored only to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind is an error. The target is nulled right after this check, so the check
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity no longer refers to the views after unbinding.
    target.mTvRemaining = null;
    target.mSivTixianSum = null;
    target.mSivBankCard = null;

    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
  }
}
