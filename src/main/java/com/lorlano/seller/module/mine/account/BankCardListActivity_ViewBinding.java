/*
 * Butter Knife binding for BankCardListActivity. It finds the card list container, the swipe list
 * and the empty-state stub, wires the add-card view to onViewClick through a debouncing listener,
 * and resolves the menu color and two dimensions into int fields. unbind nulls the three view
 * fields and detaches the one listener; the resolved ints stay.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  private View view2131689610;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mRlCardList = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'mRlCardList'", RelativeLayout.class);
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mRvCardList'", SwipeMenuRecyclerView.class);
    target.mStubNoAddCard = Utils.findRequiredViewAsType(source, R.id.stub_no_add_card, "field 'mStubNoAddCard'", ViewStub.class);
    // tv_add_card has no field, only the click method; the view is kept only so that its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClick'");
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color from the root view's context on every API level.
    target.mMenuBg = ContextCompat.getColor(context, R.color.color_light_red);
    // getDimensionPixelSize rounds each dimension to whole pixels, giving at least 1 pixel for any
    // nonzero size.
    target.mMenuSize = res.getDimensionPixelSize(R.dimen.card_list_menu_size);
    target.mDivideHeight = res.getDimensionPixelSize(R.dimen.default_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlCardList = null;
    target.mRvCardList = null;
    target.mStubNoAddCard = null;

    // Detaching the listener stops the add view from calling into the activity after unbinding.
    view2131689610.setOnClickListener(null);
    view2131689610 = null;
  }
}
