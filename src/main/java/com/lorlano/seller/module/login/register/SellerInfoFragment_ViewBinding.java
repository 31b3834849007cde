/*
 * Connects SellerInfoFragment's annotated fields and click handler to the views in its layout, as
 * the code behind @BindView and @OnClick. The constructor finds each required view in source,
 * casts it to the field's type and assigns it, and sends clicks on the two card images and the
 * next button to onViewClick. unbind clears those fields and click listeners and can run only
 * once; a second call throws IllegalStateException.
 */
package com.lorlano.seller.module.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

  public class SellerInfoFragment_ViewBinding implements Unbinder {
  private SellerInfoFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View ivIdCardFaceView;
  private View ivIdCardBackView;
  private View btnNextView;

  @UiThread
  public SellerInfoFragment_ViewBinding(final SellerInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_idcard_face, "field 'mIvIdCardFace' and method 'onViewClick'");
    target.mIvIdCardFace = Utils.castView(view, R.id.iv_idcard_face, "field 'mIvIdCardFace'", ImageView.class);
    ivIdCardFaceView = view;
    // The debouncing listener stops a quick double tap from running onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'mIvIdCardBack' and method 'onViewClick'");
    target.mIvIdCardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'mIvIdCardBack'", ImageView.class);
    ivIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mEivName = Utils.findRequiredViewAsType(source, R.id.eiv_admin_name, "field 'mEivName'", EditItemView.class);
    target.mEivIdNumber = Utils.findRequiredViewAsType(source, R.id.eiv_id_number, "field 'mEivIdNumber'", EditItemView.class);
    target.mEivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.eiv_phone_number, "field 'mEivPhoneNumber'", EditItemView.class);
    target.mEivOtherContact = Utils.findRequiredViewAsType(source, R.id.eiv_other_contact, "field 'mEivOtherContact'", EditItemView.class);
    // The next button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerInfoFragment target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIdCardFace = null;
    target.mIvIdCardBack = null;
    target.mEivName = null;
    target.mEivIdNumber = null;
    target.mEivPhoneNumber = null;
    target.mEivOtherContact = null;

    ivIdCardFaceView.setOnClickListener(null);
    ivIdCardFaceView = null;
    ivIdCardBackView.setOnClickListener(null);
    ivIdCardBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
