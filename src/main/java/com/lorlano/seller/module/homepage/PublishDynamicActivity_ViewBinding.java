/*
 * Connects a PublishDynamicActivity to its views. It stores the content EditText on the activity
 * and sends debounced clicks on the confirm button to the activity's onViewClick. unbind reverses
 * both steps once and throws if called again.
 */
package com.lorlano.seller.module.homepage;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
    private PublishDynamicActivity target;

    private View publishButton;

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View view) {
        this.target = target;

        // Throws, naming the field, if the layout lacks this id or the view is not an EditText.
        target.mEtContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        View v1 = Utils.findRequiredView(view, R.id.btn_confirm_publish, "method 'onViewClick'");
        publishButton = v1;
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtContent = null;

        // The button is reached through the binding's own field because it was never stored on the
        // activity.
        publishButton.setOnClickListener(null);
        publishButton = null;
    }
}
