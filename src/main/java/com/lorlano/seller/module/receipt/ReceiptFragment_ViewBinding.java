/*
 * Fills ReceiptFragment's annotated view and dimension fields from the inflated layout, and clears
 * the view fields again. The constructor looks up each view by id with findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type, and reads the two dimensions as pixel
 * sizes. unbind nulls only the view fields; the dimensions stay set.
 */
package com.lorlano.seller.module.receipt;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class ReceiptFragment_ViewBinding implements Unbinder {
    private ReceiptFragment target;

    @UiThread
    public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view can't be found or cast.
        target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mRlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'mRlQrCode'", RelativeLayout.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);

        Resources res = source.getContext().getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels, and gives at least one pixel
        // for a nonzero size.
        target.mCodeWidth = res.getDimensionPixelSize(R.dimen.qr_code_width);
        target.mCodeHeight = res.getDimensionPixelSize(R.dimen.qr_code_height);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local copy because the field is cleared before the views are nulled. A second
        // unbind finds null and throws.
        ReceiptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShopLogo = null;
        target.mTvShopName = null;
        target.mRlQrCode = null;
        target.mIvQrCode = null;
        target.mTvHint = null;
    }
}
