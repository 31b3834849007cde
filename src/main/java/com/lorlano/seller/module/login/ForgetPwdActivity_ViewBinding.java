/*
 * Connects ForgetPwdActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id, casts and stores it on the activity, and routes
 * clicks on the code link and submit button to onViewClick. It also routes checkbox changes to
 * onCheckedChange and resolves the tint color. unbind clears those fields and listeners, and it
 * may be called only once.
 */
package com.lorlano.seller.module.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private ForgetPwdActivity target;

  /**
   * Views with listeners are kept here as well so unbind can detach those listeners.
   */
  private View viewGetAuthCode;

  private View viewNext;

  /**
   * The checkbox has no field on the activity and is held here only so its listener can be
   * removed.
   */
  private View viewAgreeProtocol;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEivPhone = Utils.findRequiredViewAsType(source, R.id.eiv_phone_number, "field 'mEivPhone'", EditItemView.class);
    // Looked up once and then cast, so the click listener and the activity field refer to the same
    // view instance.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'mTvGetAuthCode' and method 'onViewClick'");
    target.mTvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'mTvGetAuthCode'", TextView.class);
    viewGetAuthCode = view;
    // Debouncing drops further taps that arrive in quick succession, so a double tap does not fire
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mEivPwd = Utils.findRequiredViewAsType(source, R.id.eiv_set_pwd, "field 'mEivPwd'", EditItemView.class);
    target.mTvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tv_agree_protocol, "field 'mTvAgreeProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The view with this id must be a CompoundButton; otherwise the cast below fails.
    view = Utils.findRequiredView(source, R.id.cb_agree_protocol, "method 'onCheckedChange'");
    viewAgreeProtocol = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChange(button, isChecked);
      }
    });
    Context context = source.getContext();
    // ContextCompat resolves the color in a way that works across API levels, including those
    // before the themed getColor overload.
    target.mLightColorBlue = ContextCompat.getColor(context, R.color.color_light_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind a second time throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEivPhone = null;
    target.mTvGetAuthCode = null;
    target.mEtAuthCode = null;
    target.mEivPwd = null;
    target.mTvAgreeProtocol = null;
    target.mBtnNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    ((CompoundButton) viewAgreeProtocol).setOnCheckedChangeListener(null);
    viewAgreeProtocol = null;
  }
}
