/*
 * Links UpdatePwdActivity to its layout for ButterKnife. The constructor binds both password
 * fields and sends confirm clicks to onViewClick through a debounced listener. unbind clears the
 * fields and the listener, and throws if it is called twice.
 */
package com.lorlano.seller.module.mine.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class UpdatePwdActivity_ViewBinding implements Unbinder {

    private UpdatePwdActivity target;

    private View viewTvConfirm;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // The lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        // Throws with the field name if either id is missing from the layout or is not an
        // EditItemView.
        target.mEivOldPwd = Utils.findRequiredViewAsType(source, R.id.eiv_current_pwd, "field 'mEivOldPwd'",
                EditItemView.class);
        target.mEivNewPwd = Utils.findRequiredViewAsType(source, R.id.eiv_set_pwd, "field 'mEivNewPwd'",
                EditItemView.class);

        viewTvConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
        // Debounced, so a double tap sends one password change, not two.
        viewTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        if(target == null) {
            // target is nulled on the first unbind, so a repeat call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mEivOldPwd = null;
        target.mEivNewPwd = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
