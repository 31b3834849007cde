/*
 * Links FeedbackActivity to its layout for ButterKnife. The constructor binds the feedback text
 * field and sends submit-button clicks to onViewClick. unbind clears the field and the listener,
 * and throws if it is called twice.
 */
package com.lorlano.seller.module.mine.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    private View viewBtnSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedbak_content, "field 'mEtFeedback'",
                EditText.class);

        viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        // Debounced, so a double tap sends the feedback to the presenter once.
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if(target == null) {
            // target is nulled on the first unbind, so a repeat call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mEtFeedback = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
