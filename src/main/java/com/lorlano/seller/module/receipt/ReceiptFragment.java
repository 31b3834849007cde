/*
 * Shows the stored seller's logo, shop name and a QR code that encodes the shop id, name and
 * discount as JSON, and lets the user save that QR code to the device's image gallery. initPage
 * reads the seller from SellerPrefs and builds the bitmap. The save path depends on both the
 * seller and the bitmap, so it only works after initPage has set them. The title-bar export icon
 * opens a confirm dialog, which calls saveQrCode(true). If storage permission has to be asked for,
 * the save continues in onRequestPermissionsResult with saveQrCode(false). A successful save
 * records the file path in SellerPrefs under the shop id, so a later save whose file still exists
 * only shows the success toast.
 */
package com.lorlano.seller.module.receipt;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.lorlano.base.BaseTitleFragment;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Seller;

import data.store.SellerPrefs;

import analytics.PageTracker;

import util.AppUtil;
import util.ImageLoader;
import util.PermissionChecker;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptFragment extends BaseTitleFragment {

    /**
     * Passed to PermissionChecker and matched in onRequestPermissionsResult, so only the storage
     * request started by saveQrCode resumes a save.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;

    /**
     * Pixel size of the QR bitmap. The binding fills it before initPage runs.
     */
    @BindDimen(R.dimen.qr_code_width)
    int mCodeWidth;
    @BindDimen(R.dimen.qr_code_height)
    int mCodeHeight;

    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.rl_qr_code)
    RelativeLayout mRlQrCode;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Set by initPage, written to the gallery by saveQrCode and recycled in onDestroyView.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Null when SellerPrefs holds no seller. initPage then returns early and leaves the views
     * unfilled.
     */
    private Seller seller;

    public static ReceiptFragment newInstance() {
        return new ReceiptFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Needs at least two results, with both of the first two granted. If either is denied,
        // nothing is saved and the user has to tap export again.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            // Passes false because the grant has just arrived, so the permission check is skipped
            // rather than repeated.
            saveQrCode(false);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initTitleBar() {
        setTitleRes(R.string.receipt);
        setRightIconAction(R.mipmap.icon_export, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    @Override
    protected void initPage() {
        seller = SellerPrefs.getInstance(getActivity()).getSeller();

        if (seller == null) return;

        // 商家的基本信息
        JSONObject object = new JSONObject();
        // A failing put is only logged. The QR code then encodes whatever fields were added before
        // the failure.
        try {
            object.put("shop_id", seller.shopId);
            object.put("shop_name", seller.shopName);
            object.put("discount", seller.discount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 头像
        ImageLoader.loadCircleImage(getActivity(),
                R.mipmap.icon_shop_palce,
                seller.headPhoto,
                mIvShopLogo);
        mTvShopName.setText(seller.shopName);

        // 二维码
        qrCodeBitmap = AppUtil.createQrCode(object.toString(), mCodeWidth, mCodeHeight);
        mIvQrCode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling frees the pixel memory. After that the bitmap can no longer be drawn or saved.
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
        }
    }

    /**
     * 保存图片
     */
    private void saveQrCode(boolean requestPermission) {
        // Path saved by an earlier successful save, keyed by shop id. If that file still exists,
        // success is reported without inserting a duplicate image.
        String associatedPath = SellerPrefs.getInstance(getActivity()).getPref(seller.shopId);
        if (new File(associatedPath).exists()) {
            showToast(getString(R.string.save_success));
        } else {
            // With requestPermission false, the image is inserted straight away. With true,
            // PermissionChecker decides, and when it returns false nothing is saved here.
            if (!requestPermission || PermissionChecker.checkStoragePermission(getActivity(), PERMISSION_REQUEST_CODE, true)) {
                // insertImage returns the new image's content URI as a string, or null if the
                // insert fails.
                final String imagePath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        qrCodeBitmap,
                        "商家收款二维码",
                        "商家收款二维码");
                // On an empty or null result, nothing is recorded and no toast is shown.
                if (!TextUtils.isEmpty(imagePath)) {
                    // Converts the content URI to a file path and stores it under the shop id,
                    // which is what the exists check above looks up next time.
                    SellerPrefs.getInstance(getActivity()).putString(seller.shopId, AppUtil.getRealPathFromUri(getActivity(), Uri.parse(imagePath)));
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                    showToast(getString(R.string.save_success));
                }
            }
        }
    }

    /**
     * Only the confirm button triggers a save. Cancel has no listener.
     */
    private void showSaveDialog() {
        new DialogUtils.MessageDialogBuilder(getActivity())
                .setTitle(R.string.hint)
                .setMessage(R.string.ask_save_qr_code)
                .setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String text, View v) {
                        saveQrCode(true);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }
}
