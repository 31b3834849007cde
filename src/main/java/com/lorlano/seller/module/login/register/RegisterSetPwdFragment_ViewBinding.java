/*
 * Wires the fragment's fields and handlers to its layout. The constructor looks up each view by id
 * and assigns the fields. It routes clicks on five views to onViewClick through
 * DebouncingOnClickListener, sends protocol-checkbox changes to onCheckedChange, then loads one
 * color and two format strings. unbind reverses this once, clearing the view fields and detaching
 * every listener it set.
 */
package com.lorlano.seller.module.login.register;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.ClearEditText;

public class RegisterSetPwdFragment_ViewBinding implements Unbinder {
  private RegisterSetPwdFragment target;

  /**
   * Each view that received a listener is held here so unbind can detach it; some of them have no
   * fragment field.
   */
  private View viewSetPwd;

  private View viewAgreeProtocol;

  private View viewGetAuthCode;

  private View viewPwdVisible;

  private View viewGetAuthCodeAgain;

  private View viewGotoInputInfo;

  @UiThread
  public RegisterSetPwdFragment_ViewBinding(final RegisterSetPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // a different type.
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhone'", EditText.class);
    // This button both fills a field and takes a click handler, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'mBtnGetAuthCode' and method 'onViewClick'");
    target.mBtnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'mBtnGetAuthCode'", Button.class);
    viewGetAuthCode = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before passing the
    // click to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.tv_agree_protocol, "field 'mTvAgreeProtocol'", TextView.class);
    target.mTvAuthCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_send, "field 'mTvAuthCodeSend'", TextView.class);
    target.mEtCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'mEtCode1'", EditText.class);
    target.mEtCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'mEtCode2'", EditText.class);
    target.mEtCode3 = Utils.findRequiredViewAsType(source, R.id.et_code_3, "field 'mEtCode3'", EditText.class);
    target.mEtCode4 = Utils.findRequiredViewAsType(source, R.id.et_code_4, "field 'mEtCode4'", EditText.class);
    target.mEtCode5 = Utils.findRequiredViewAsType(source, R.id.et_code_5, "field 'mEtCode5'", EditText.class);
    target.mEtCode6 = Utils.findRequiredViewAsType(source, R.id.et_code_6, "field 'mEtCode6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code_again, "field 'mTvGetAuthCodeAgain' and method 'onViewClick'");
    target.mTvGetAuthCodeAgain = Utils.castView(view, R.id.tv_get_auth_code_again, "field 'mTvGetAuthCodeAgain'", TextView.class);
    viewGetAuthCodeAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvRegisterNumber = Utils.findRequiredViewAsType(source, R.id.tv_register_number, "field 'mTvRegisterNumber'", TextView.class);
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mEtSetPwd'", ClearEditText.class);
    // The checkbox has no field; only its listener is set, through a CompoundButton cast that
    // requires the view to be one.
    view = Utils.findRequiredView(source, R.id.cb_agree_protocol, "method 'onCheckedChange'");
    viewAgreeProtocol = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    // btn_set_pwd, iv_pwd_visible and btn_goto_input_info likewise get only a click handler. All
    // of them share onViewClick, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'onViewClick'");
    viewSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "method 'onViewClick'");
    viewPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_input_info, "method 'onViewClick'");
    viewGotoInputInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are resolved from the source view's context, and the color is read through
    // ContextCompat.
    target.mLightColorRed = ContextCompat.getColor(context, R.color.color_light_red);
    target.mAuthCodeSendFormat = res.getString(R.string.auth_code_send_format);
    target.mRegisterNumberFormat = res.getString(R.string.register_account_number);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSetPwdFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; mLightColorRed and the two format strings keep their values.
    target.mViewAnimator = null;
    target.mEtPhone = null;
    target.mBtnGetAuthCode = null;
    target.mTvAgreeProtocol = null;
    target.mTvAuthCodeSend = null;
    target.mEtCode1 = null;
    target.mEtCode2 = null;
    target.mEtCode3 = null;
    target.mEtCode4 = null;
    target.mEtCode5 = null;
    target.mEtCode6 = null;
    target.mTvGetAuthCodeAgain = null;
    target.mTvRegisterNumber = null;
    target.mEtSetPwd = null;

    // Listeners are removed so these views stop calling into the fragment after unbind.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewGetAuthCodeAgain.setOnClickListener(null);
    viewGetAuthCodeAgain = null;
    ((CompoundButton) viewAgreeProtocol).setOnCheckedChangeListener(null);
    viewAgreeProtocol = null;
    viewSetPwd.setOnClickListener(null);
    viewSetPwd = null;
    viewPwdVisible.setOnClickListener(null);
    viewPwdVisible = null;
    viewGotoInputInfo.setOnClickListener(null);
    viewGotoInputInfo = null;
  }
}
