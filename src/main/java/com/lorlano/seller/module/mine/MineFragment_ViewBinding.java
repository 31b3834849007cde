/*
 * Binds MineFragment's head image and two text views from the given root view. It also wires seven
 * clickable views to onViewClick through debouncing listeners. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind clears the fragment's view fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.lorlano.seller.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    private MineFragment target;
    private View headPhotoView;
    private View consumeRecordView;
    private View shopManagementView;
    private View mineAccountView;
    private View helpView;
    private View aboutView;
    private View settingView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The head image is both a bound field and a click source, so one lookup serves both.
        // findRequiredView throws if the ID is absent, and the description names what needed it.
        view = Utils.findRequiredView(source, R.id.iv_head_photo, "field 'mIvHeadPhoto' and method 'onViewClick'");
        target.mIvHeadPhoto = Utils.castView(view, R.id.iv_head_photo, "field 'mIvHeadPhoto'", ImageView.class);
        headPhotoView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        // These two are plain fields with no click handling, so no reference to them is kept for
        // unbind.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);

        // The remaining rows are click sources only; their views are kept here but never assigned
        // to the fragment.
        view = Utils.findRequiredView(source, R.id.siv_consume_record, "method 'onViewClick'");
        consumeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_shop_management, "method 'onViewClick'");
        shopManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_mine_account, "method 'onViewClick'");
        mineAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_about, "method 'onViewClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_setting, "method 'onViewClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a repeat call fails on
        // the check instead of touching released views.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadPhoto = null;
        target.mTvName = null;
        target.mTvPhone = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // fragment through the anonymous listener.
        headPhotoView.setOnClickListener(null);
        headPhotoView = null;
        consumeRecordView.setOnClickListener(null);
        consumeRecordView = null;
        shopManagementView.setOnClickListener(null);
        shopManagementView = null;
        mineAccountView.setOnClickListener(null);
        mineAccountView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
