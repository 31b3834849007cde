/*
 * Links WithDrawActivity to its layout for ButterKnife. The constructor fills the activity's five
 * view fields and routes clicks on the bank-card row and the withdraw button to onViewClick.
 * unbind clears the fields and the listeners once.
 */
package com.lorlano.seller.module.mine.account;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class WithDrawActivity_ViewBinding implements Unbinder {

    private WithDrawActivity target;

    private View viewRlBankCard;

    private View viewTvWithdraw;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has another type. A layout change therefore fails when the screen opens.
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'",
                TextView.class);
        target.mTvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardDesc'",
                TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'",
                TextView.class);
        target.mTvTransHint = Utils.findRequiredViewAsType(source, R.id.tv_trans_hint, "field 'mTvTransHint'",
                TextView.class);
        target.mEivTransAmount = Utils.findRequiredViewAsType(source, R.id.eiv_trans_amount, "field 'mEivTransAmount'",
                EditItemView.class);

        // The view is kept in a field so unbind can remove its listener later.
        viewRlBankCard = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onViewClick'");
        // DebouncingOnClickListener ignores further clicks until the re-enable posted after the
        // first click runs. A quick double tap opens the card list only once.
        viewRlBankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        viewTvWithdraw = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
        // Debounced in the same way, so a double tap on withdraw reaches submitWithdraw once.
        viewTvWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawActivity target = this.target;
        if(target == null) {
            // A second unbind call fails here, because target was cleared by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.mTvBankName = null;
        target.mTvCardDesc = null;
        target.mTvCardNumber = null;
        target.mTvTransHint = null;
        target.mEivTransAmount = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewRlBankCard.setOnClickListener(null);
        viewRlBankCard = null;

        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
    }
}
