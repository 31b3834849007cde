/*
 * Binds ShopManagerActivity's logo image, three text views and six edit items from a root view.
 * Nothing here is clickable, so no listeners are set. unbind clears all ten fields once and throws
 * IllegalStateException on a repeat call.
 */
package com.lorlano.seller.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

public class ShopManagerActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ShopManagerActivity target;

    @UiThread
    public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
        // The decor view is the window's top view, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopManagerActivity_ViewBinding(ShopManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name, if the view is missing or of another
        // class, so a layout mismatch shows up when the activity binds.
        target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvShopType'", TextView.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
        target.mEivInvoiceType = Utils.findRequiredViewAsType(source, R.id.eiv_invoice_type, "field 'mEivInvoiceType'", EditItemView.class);
        target.mEivBusinessLicenseName = Utils.findRequiredViewAsType(source, R.id.eiv_business_license_name, "field 'mEivBusinessLicenseName'", EditItemView.class);
        target.mEivDutyNumber = Utils.findRequiredViewAsType(source, R.id.eiv_duty_number, "field 'mEivDutyNumber'", EditItemView.class);
        target.mEivLegalMan = Utils.findRequiredViewAsType(source, R.id.eiv_legal_man, "field 'mEivLegalMan'", EditItemView.class);
        target.mEivShopNature = Utils.findRequiredViewAsType(source, R.id.eiv_shop_nature, "field 'mEivShopNature'", EditItemView.class);
        target.mEivContactPlatform = Utils.findRequiredViewAsType(source, R.id.eiv_contact_platform, "field 'mEivContactPlatform'", EditItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopManagerActivity target = this.target;
        // Reads the target into a local first, so a repeat call fails here rather than touching
        // released fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mIvShopLogo = null;
        target.mTvShopName = null;
        target.mTvShopType = null;
        target.mTvShopAddress = null;
        target.mEivInvoiceType = null;
        target.mEivBusinessLicenseName = null;
        target.mEivDutyNumber = null;
        target.mEivLegalMan = null;
        target.mEivShopNature = null;
        target.mEivContactPlatform = null;
    }
}
