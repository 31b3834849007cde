/*
 * Shows the stored seller's shop details and lets the user replace the shop logo. The title bar's
 * right icon opens the image selector with cropping on and a crop size taken from the screen
 * width. The saved file path goes to the presenter. Its result arrives through showData, which
 * updates the seller's logo URL, shows the local file and removes the cached home page. Invoice
 * support is shown as electronic, paper, or both joined by a slash.
 */
package com.lorlano.seller.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.base.ImageSelectActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.widget.EditItemView;

import app.data.MessageCodes;
import cache.CacheManager;
import app.mine.ProfilePresenter;
import app.mine.ProfileActions;
import data.store.SellerPrefs;
import util.ActivityNavigator;
import util.AppUtil;
import util.ImageLoader;
import util.ScreenUtils;
import app.view.mine.EmptyView;

public class ShopManagerActivity extends BaseTitleActivity implements EmptyView {

    /**
     * Request code for the logo picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_LOGO = 5000;

    @BindView(R.id.iv_shop_logo) ImageView mIvShopLogo;
    @BindView(R.id.tv_shop_name) TextView mTvShopName;
    @BindView(R.id.tv_shop_type) TextView mTvShopType;
    @BindView(R.id.tv_shop_address) TextView mTvShopAddress;
    @BindView(R.id.eiv_invoice_type) EditItemView mEivInvoiceType;
    @BindView(R.id.eiv_business_license_name) EditItemView mEivBusinessLicenseName;
    @BindView(R.id.eiv_duty_number) EditItemView mEivDutyNumber;
    @BindView(R.id.eiv_legal_man) EditItemView mEivLegalMan;
    @BindView(R.id.eiv_shop_nature) EditItemView mEivShopNature;
    @BindView(R.id.eiv_contact_platform) EditItemView mEivContactPlatform;

    /**
     * Crop size in pixels passed to the selector; both are computed once in initData.
     */
    int shopWidth, shopHeight;
    private Seller seller;
    private ProfileActions presenter;
    /**
     * Local file of the cropped logo; shown after the update and deleted in onDestroy.
     */
    private String logoPath;

    @Override public void showEmpty() {

    }

    @Override public void showData(Object dataItem) {
        updateShopLogo((String) dataItem);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override protected void initData() {
        shopWidth = ScreenUtils.getScreenWidth(this);
        // For example, a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720; integer division drops
        // any remainder.
        shopHeight = shopWidth * 2 / 3; // 短边比例 2:3
        // Fixed contact text, shown whether or not a seller is stored.
        mEivContactPlatform.setMiddleText("service@mall.example");

        seller = SellerPrefs.getInstance(this).getSeller();
        if (seller != null) {
            ImageLoader.loadImage(this, R.mipmap.bg_shop_place, seller.shopLogo, mIvShopLogo);
            mTvShopName.setText(seller.shopName);
            mTvShopType.setText(seller.shopTypeName);
            mTvShopAddress.setText(seller.shopAddress);
            String elecInvoice = getString(R.string.electronic_invoice);
            String paperInvoice = getString(R.string.paper_invoice);
            // If both flags are true, both resource strings are joined with "/"; if neither is
            // true, the invoice field is left unchanged.
            if (seller.getElecInvoice() && seller.getPaperInvoice()) {
                mEivInvoiceType.setMiddleText(elecInvoice + "/" + paperInvoice);
            } else if (seller.getElecInvoice()) {
                mEivInvoiceType.setMiddleText(elecInvoice);
            } else if (seller.getPaperInvoice()) {
                mEivInvoiceType.setMiddleText(paperInvoice);
            }
            mEivBusinessLicenseName.setMiddleText(seller.licenseName);
            mEivDutyNumber.setMiddleText(seller.dutyNo);
            mEivLegalMan.setMiddleText(seller.legalMan);
            mEivShopNature.setMiddleText(seller.shopNatureName);
        }
        // Created after the fields are filled; onActivityResult uses it to send the new logo.
        presenter = new ProfilePresenter(this);
    }

    public void updateShopLogo(String shopLogo) {
        // The returned URL goes onto the in-memory seller, while the image shown is loaded from
        // the local cropped file in logoPath.
        seller.shopLogo = shopLogo;
        Glide.with(this).load(logoPath).into(mIvShopLogo);
        // 清除该键对应的缓存
        CacheManager.getInstance().remove(MessageCodes.HOME_PAGE);
    }

    @Override protected void initTitle() {
        setTitleText(R.string.shop_management);
        setRightIcon(R.mipmap.icon_pic, new View.OnClickListener() {
            @Override public void onClick(View view) {
                Bundle extras = new Bundle();
                // The stored logo to preview, if a seller was loaded in initData.
                extras.putString("request_picture_path", seller == null ? null : seller.shopLogo);
                // Asks the selector to crop to shopWidth by shopHeight, unlike the head-photo
                // picker, which passes no crop extras.
                extras.putBoolean("key_need_crop", true);
                extras.putInt("key_shop_width", shopWidth);
                extras.putInt("key_shop_height", shopHeight);
                ActivityNavigator.startActivityForResult(ShopManagerActivity.this, ImageSelectActivity.class, extras, REQUEST_PICK_LOGO);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_LOGO && resultCode == ImageSelectActivity.RESULT_PICTURE_SAVED) {
            // Read only after a saved picture is confirmed; any other result leaves logoPath
            // unchanged.
            logoPath = data.getStringExtra("result_picture_path");
            presenter.updateShopPicture(logoPath);
        }
        // Runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes the local copy of the cropped logo once the screen is destroyed.
        AppUtil.deleteFile(logoPath);
    }
}
