/*
 * Connects AuthenticationFragment to its inflated layout. It looks up each required view by id,
 * casts it and stores it in the fragment's fields, and it resolves the step text colour. The
 * license image, the shop nature item and the submit button each get a debouncing click listener
 * that forwards to onViewClick. unbind undoes this once by nulling the fields and detaching the
 * listeners; a second call throws IllegalStateException.
 */
package com.lorlano.seller.module.login.register;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class AuthenticationFragment_ViewBinding implements Unbinder {
  private AuthenticationFragment target;

  /**
   * These three views are kept so unbind can detach their click listeners.
   */
  private View viewBusinessLicense;

  private View viewShopNature;

  private View viewSubmit;

  @UiThread
  public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mIvRegisterStep = Utils.findRequiredViewAsType(source, R.id.iv_register_step, "field 'mIvRegisterStep'", ImageView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onViewClick'");
    target.mIvBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another handled click, so a
    // quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEivLicenseName = Utils.findRequiredViewAsType(source, R.id.eiv_license_name, "field 'mEivLicenseName'", EditItemView.class);
    target.mEivDutyNumber = Utils.findRequiredViewAsType(source, R.id.eiv_duty_number, "field 'mEivDutyNumber'", EditItemView.class);
    target.mEivLegalMan = Utils.findRequiredViewAsType(source, R.id.eiv_legal_man, "field 'mEivLegalMan'", EditItemView.class);
    view = Utils.findRequiredView(source, R.id.eiv_shop_nature, "field 'mEivShopNature' and method 'onViewClick'");
    target.mEivShopNature = Utils.castView(view, R.id.eiv_shop_nature, "field 'mEivShopNature'", EditItemView.class);
    viewShopNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The submit button has no field; only its listener is attached and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    Context context = source.getContext();
    // The colour is resolved from the source view's context and fills the @BindColor field used in
    // initView.
    target.stepTextColor = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationFragment target = this.target;
    // Clearing target before the other fields makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRegisterStep = null;
    target.mTvStepTwo = null;
    target.mTvStepThree = null;
    target.mIvBusinessLicense = null;
    target.mEivLicenseName = null;
    target.mEivDutyNumber = null;
    target.mEivLegalMan = null;
    target.mEivShopNature = null;

    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewShopNature.setOnClickListener(null);
    viewShopNature = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
