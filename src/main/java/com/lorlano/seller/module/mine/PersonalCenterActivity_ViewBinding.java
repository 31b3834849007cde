/*
 * Binds PersonalCenterActivity's user icon and four edit-item fields from a root view. Clicks on
 * the icon row and on the log-out text go to onViewClick through debouncing listeners. unbind may
 * run once: it clears the fields and detaches both listeners, and a repeat call throws
 * IllegalStateException.
 */
package com.lorlano.seller.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private PersonalCenterActivity target;
    private View userIconView;
    private View logoutView;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // The decor view is the window's top view, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another class, so a layout
        // mismatch fails when the activity binds rather than on first use.
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mEivAdminName = Utils.findRequiredViewAsType(source, R.id.eiv_admin_name, "field 'mEivAdminName'", EditItemView.class);
        target.mEivSex = Utils.findRequiredViewAsType(source, R.id.eiv_sex, "field 'mEivSex'", EditItemView.class);
        target.mEivContactNumber = Utils.findRequiredViewAsType(source, R.id.eiv_contact_number, "field 'mEivContactNumber'", EditItemView.class);
        target.mEivIdNumber = Utils.findRequiredViewAsType(source, R.id.eiv_id_number, "field 'mEivIdNumber'", EditItemView.class);

        View view;
        // rl_user_icon is the row, a different view from iv_user_icon, so taps anywhere on the row
        // open the image selector.
        view = Utils.findRequiredView(source, R.id.rl_user_icon, "method 'onViewClick'");
        userIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClick'");
        logoutView = view;
        // Both listeners call the same onViewClick, which tells them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterActivity target = this.target;
        // A repeat call stops here instead of dereferencing listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUserIcon = null;
        target.mEivAdminName = null;
        target.mEivSex = null;
        target.mEivContactNumber = null;
        target.mEivIdNumber = null;

        // Listeners are cleared so the views no longer hold the activity.
        userIconView.setOnClickListener(null);
        userIconView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
