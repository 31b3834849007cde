/*
 * Butter Knife binding for AddBankCardActivity. It finds the two edit rows, the code field, the
 * get-code text and the confirm button under the given root. It routes the get-code and confirm
 * clicks to onViewClick through debouncing listeners and resolves the light-blue color into an int
 * field. unbind nulls the five view fields and removes both listeners; the color int is left as it
 * is.
 */
package com.lorlano.seller.module.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131689601;

  private View view2131689603;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Without an explicit root, the lookup runs under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mEivCardHolder = Utils.findRequiredViewAsType(source, R.id.eiv_cardholder, "field 'mEivCardHolder'", EditItemView.class);
    target.mEivCardNumber = Utils.findRequiredViewAsType(source, R.id.eiv_card_number, "field 'mEivCardNumber'", EditItemView.class);
    // The get-code text is both a field and a click target, so one lookup serves both, and the
    // view is kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'mTvGetAuthCode' and method 'onViewClick'");
    target.mTvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'mTvGetAuthCode'", TextView.class);
    view2131689601 = view;
    // A double tap is debounced, so it does not start two code requests from one touch burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Required lookups throw if the layout lacks the id, and the quoted field name appears in the
    // error message.
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    // The confirm button is fetched once, cast for its field, and kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClick'");
    target.mBtnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'mBtnConfirmAdd'", Button.class);
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ContextCompat resolves the color from the root view's context on every API level.
    target.mLightColorBlue = ContextCompat.getColor(source.getContext(), R.color.color_light_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEivCardHolder = null;
    target.mEivCardNumber = null;
    target.mTvGetAuthCode = null;
    target.mEtAuthCode = null;
    target.mBtnConfirmAdd = null;

    // The listeners are removed so the views stop calling into the activity after unbinding.
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
  }
}
