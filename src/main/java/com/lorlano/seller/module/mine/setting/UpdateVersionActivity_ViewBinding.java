/*
 * Links UpdateVersionActivity to its layout for ButterKnife. The constructor binds the app-name
 * and version text views and sends update-button clicks to onViewClick. unbind clears the fields
 * and the listener, and throws if it is called twice.
 */
package com.lorlano.seller.module.mine.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {

    private UpdateVersionActivity target;

    private View viewBtnUpdate;

    @UiThread
    public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target) {
        // The lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateVersionActivity_ViewBinding(final UpdateVersionActivity target, View source) {
        this.target = target;

        // Throws with the field name if the id is missing or the view is not a TextView.
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'",
                TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'",
                TextView.class);

        viewBtnUpdate = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClick'");
        // Debounced, so a double tap triggers one version check and at most one download start.
        viewBtnUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateVersionActivity target = this.target;
        if(target == null) {
            // target is nulled on the first unbind, so a repeat call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvAppName = null;
        target.mTvVersion = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
    }
}
