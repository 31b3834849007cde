/*
 * Butter Knife binding for AddRecordActivity. It finds each annotated view under a root view,
 * casts it into the matching field and routes clicks on the content item and the confirm button to
 * onViewClick. unbind clears those fields and listeners and works once only: a second call throws
 * IllegalStateException.
 */
package com.lorlano.seller.module.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class AddRecordActivity_ViewBinding implements Unbinder {
    private AddRecordActivity target;

    private View viewConsumeRecord;
    private View viewConfirmAdd;

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing or the view has another type, and the
        // message names the field.
        target.mEivPrice = Utils.findRequiredViewAsType(source, R.id.eiv_price, "field 'mEivPrice'", EditItemView.class);
        view = Utils.findRequiredView(source, R.id.eiv_consume_record, "field 'mEivContent' and method 'onViewClick'");
        target.mEivContent = Utils.castView(view, R.id.eiv_consume_record, "field 'mEivContent'", EditItemView.class);
        // The view is kept so unbind can remove its click listener.
        viewConsumeRecord = view;
        // The debouncing listener ignores a click that comes too soon after the one before it, so
        // a quick double tap on confirm reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        target.mEivPayTime = Utils.findRequiredViewAsType(source, R.id.eiv_pay_time, "field 'mEivPayTime'", EditItemView.class);
        target.mEivServiceRate = Utils.findRequiredViewAsType(source, R.id.eiv_service_tariffing, "field 'mEivServiceRate'", EditItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnAddRecord' and method 'onViewClick'");
        target.mBtnAddRecord = Utils.castView(view, R.id.btn_confirm_add, "field 'mBtnAddRecord'", Button.class);
        viewConfirmAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRecordActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call fails at the check above instead of touching
        // fields again.
        this.target = null;

        target.mEivPrice = null;
        target.mEivContent = null;
        target.mEivPayTime = null;
        target.mEivServiceRate = null;
        target.mBtnAddRecord = null;

        viewConsumeRecord.setOnClickListener(null);
        viewConsumeRecord = null;
        viewConfirmAdd.setOnClickListener(null);
        viewConfirmAdd = null;
    }
}
