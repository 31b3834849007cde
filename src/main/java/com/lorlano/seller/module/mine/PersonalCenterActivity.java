/*
 * Shows the stored seller's profile and lets the user change the head photo or log out. Picking a
 * photo starts the image selector, and the saved file path goes to the presenter. The presenter's
 * result arrives in showData, which updates the seller's photo URL and the displayed image.
 * Log-out goes through the presenter and ends in showEmpty, which clears the stored seller and the
 * cache and opens the login screen. Leaving by the title back button or the back key sets
 * RESULT_INFO_CHANGED so the caller reloads its header.
 */
package com.lorlano.seller.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.base.ImageSelectActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.widget.EditItemView;

import cache.CacheManager;
import app.mine.ProfilePresenter;
import app.mine.ProfileActions;
import data.store.SellerPrefs;
import util.ActivityNavigator;
import util.AppUtil;
import util.ImageLoader;
import app.view.mine.EmptyView;

public class PersonalCenterActivity extends BaseTitleActivity implements EmptyView {

    /**
     * Public so MineFragment can match it when deciding to refresh its seller header.
     */
    public static final int RESULT_INFO_CHANGED = 5001;
    /**
     * Request code for the image selector; onActivityResult accepts a picture only when this code
     * comes back.
     */
    private static final int REQUEST_PICK_PICTURE = 5000;

    @BindView(R.id.iv_user_icon) ImageView mIvUserIcon;
    @BindView(R.id.eiv_admin_name) EditItemView mEivAdminName;
    @BindView(R.id.eiv_sex) EditItemView mEivSex;
    @BindView(R.id.eiv_contact_number) EditItemView mEivContactNumber;
    @BindView(R.id.eiv_id_number) EditItemView mEivIdNumber;

    private Seller seller;
    private ProfileActions presenter;
    /**
     * Local file of the picked photo; it is sent to the presenter, shown after the update, and
     * deleted in onDestroy.
     */
    private String picturePath;

    @OnClick({ R.id.rl_user_icon, R.id.tv_log_out })
    protected void onViewClick(View view) {
        // The log-out row only asks the presenter; clearing local data happens later, in
        // showEmpty.
        switch (view.getId()) {
            case R.id.rl_user_icon:
                openImageSelector();
                break;
            case R.id.tv_log_out:
                presenter.logout();
                break;
        }
    }

    private void saveAndExit() {
        setResult(RESULT_INFO_CHANGED);
        finish();
    }

    private void openImageSelector() {
        Bundle extras = new Bundle();
        // Passes the current photo to the picker, if a seller was loaded from SellerPrefs in
        // initData.
        extras.putString("request_picture_path", seller == null ? null : seller.headPhoto);
        ActivityNavigator.startActivityForResult(this, ImageSelectActivity.class, extras, REQUEST_PICK_PICTURE);
    }

    @Override public void showEmpty() {
        // The stored seller is cleared before the login screen opens, so screens reading
        // SellerPrefs find no seller afterwards.
        SellerPrefs.getInstance(this).saveSeller(null);
        CacheManager.getInstance().clear(); // the cached seller (and the shop's cached pages) go too
        ActivityNavigator.startActivityClearTop(this, LoginActivity.class);
    }

    @Override public void showData(Object dataItem) {
        updateHeadPhoto((String) dataItem);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override protected void initData() {
        seller = SellerPrefs.getInstance(this).getSeller();
        if (seller != null) {
            ImageLoader.loadImage(this, R.mipmap.icon_shop_palce, seller.headPhoto, mIvUserIcon);
            mEivAdminName.setMiddleText(seller.userName);
            mEivSex.setMiddleText(seller.getSex());
            // The contact number falls back to the login phone when the telephone is null or
            // empty.
            if (TextUtils.isEmpty(seller.telePhone)) {
                mEivContactNumber.setMiddleText(seller.loginPhone);
            } else {
                mEivContactNumber.setMiddleText(seller.telePhone);
            }
            mEivIdNumber.setMiddleText(seller.idNumber);
        }
        // Created after the fields are filled; click handlers and onActivityResult depend on it.
        presenter = new ProfilePresenter(this);
    }

    public void updateHeadPhoto(String headPhotoUrl) {
        // The returned URL is stored on the in-memory seller, while the image shown is loaded from
        // the local file in picturePath.
        seller.headPhoto = headPhotoUrl;
        Glide.with(this).load(picturePath).into(mIvUserIcon);
    }

    @Override protected void initTitle() {
        setTitleWithBack(getString(R.string.personal_center), new View.OnClickListener() {
            @Override public void onClick(View v) {
                saveAndExit();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == ImageSelectActivity.RESULT_PICTURE_SAVED) {
            // Read only after a saved picture is confirmed; any other result leaves picturePath as
            // it was.
            picturePath = data.getStringExtra("result_picture_path");
            presenter.updateHeadPhoto(picturePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes the local copy of the picked photo once the screen is destroyed.
        AppUtil.deleteFile(picturePath);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports RESULT_INFO_CHANGED whether or not anything was edited.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
