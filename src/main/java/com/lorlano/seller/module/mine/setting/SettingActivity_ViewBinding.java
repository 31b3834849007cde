/*
 * Links SettingActivity to its layout for ButterKnife. The constructor binds the version row as a
 * field and sends clicks on four rows to onViewClick through debounced listeners. unbind clears
 * the field and all four listeners once.
 */
package com.lorlano.seller.module.mine.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    private View viewSivVersionUpdate;

    private View viewSivUpdatePwd;

    private View viewSivFeedback;

    private View viewSivShareApp;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The version row is both a field and a click target, so it is found once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.siv_version_update,
                "field 'mSivVersion' and method 'onViewClick'");
        // Searching within the view just found returns that same view, because findViewById
        // matches a view's own id. This only adds the SettingItemView type check.
        target.mSivVersion = Utils.findRequiredViewAsType(view, R.id.siv_version_update, "field 'mSivVersion'",
                SettingItemView.class);
        // Kept so unbind can remove the click listener.
        viewSivVersionUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        viewSivUpdatePwd = Utils.findRequiredView(source, R.id.siv_update_pwd, "method 'onViewClick'");
        // Debounced, so a double tap starts the password screen once.
        viewSivUpdatePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        viewSivFeedback = Utils.findRequiredView(source, R.id.siv_feedback, "method 'onViewClick'");
        viewSivFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        viewSivShareApp = Utils.findRequiredView(source, R.id.siv_share_app, "method 'onViewClick'");
        // Debounced, so a double tap does not open and then close the share dialog.
        viewSivShareApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if(target == null) {
            // A repeated unbind fails here, because target was cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSivVersion = null;

        // All four listeners are removed, so none of them keeps the activity reachable.
        viewSivVersionUpdate.setOnClickListener(null);
        viewSivVersionUpdate = null;

        viewSivUpdatePwd.setOnClickListener(null);
        viewSivUpdatePwd = null;

        viewSivFeedback.setOnClickListener(null);
        viewSivFeedback = null;

        viewSivShareApp.setOnClickListener(null);
        viewSivShareApp = null;
    }
}
