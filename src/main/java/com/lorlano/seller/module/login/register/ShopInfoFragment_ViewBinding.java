/*
 * Connects ShopInfoFragment's annotated fields and click handler to the views in its layout, as
 * the code behind @BindView and @OnClick. The constructor finds each required view in source,
 * casts it to the field's type, and sends clicks on the shop type item, the logo area and the next
 * button to onViewClick. unbind clears all eight fields and the three click listeners and can run
 * only once; a second call throws IllegalStateException.
 */
package com.lorlano.seller.module.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

  public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View shopTypeView;
  private View shopLogoView;
  private View btnNextView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mIvRegisterStep = Utils.findRequiredViewAsType(source, R.id.iv_register_step, "field 'mIvRegisterStep'", ImageView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
    target.mEivShopName = Utils.findRequiredViewAsType(source, R.id.eiv_shop_name, "field 'mEivShopName'", EditItemView.class);
    target.mEivShopAddress = Utils.findRequiredViewAsType(source, R.id.eiv_shop_address, "field 'mEivShopAddress'", EditItemView.class);
    // The shop type item is both a field and a click target, so it is found once, cast and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.eiv_shop_type, "field 'mEivShopType' and method 'onViewClick'");
    target.mEivShopType = Utils.castView(view, R.id.eiv_shop_type, "field 'mEivShopType'", EditItemView.class);
    shopTypeView = view;
    // The debouncing listener stops a quick double tap from running onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mCbElect = Utils.findRequiredViewAsType(source, R.id.cb_elect_invoice, "field 'mCbElect'", CheckBox.class);
    target.mCbPaper = Utils.findRequiredViewAsType(source, R.id.cb_paper_invoice, "field 'mCbPaper'", CheckBox.class);
    // The logo area and the next button have no fields, only click handlers.
    view = Utils.findRequiredView(source, R.id.rl_shop_logo, "method 'onViewClick'");
    shopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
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
    ShopInfoFragment target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRegisterStep = null;
    target.mTvStepTwo = null;
    target.mIvShopLogo = null;
    target.mEivShopName = null;
    target.mEivShopAddress = null;
    target.mEivShopType = null;
    target.mCbElect = null;
    target.mCbPaper = null;

    shopTypeView.setOnClickListener(null);
    shopTypeView = null;
    shopLogoView.setOnClickListener(null);
    shopLogoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
