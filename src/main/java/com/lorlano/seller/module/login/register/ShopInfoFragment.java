/*
 * Collects the shop's logo, name, address, type and invoice options in the registration step that
 * follows the seller details, sharing the RegisterInfo held by RegisterActivity. initView marks
 * the step indicator, loads any saved logo, fills the fields and selects the type that matches
 * info.shopType. A logo tap opens ImageSelectActivity with cropping; a type tap shows a ListPicker
 * built from the cached types or from types fetched through ShopApi. submitInfo writes the values
 * back, validates them and uploads a local logo through RegisterPresenter, and either that path or
 * showSettings moves on to step 4.
 */
package com.lorlano.seller.module.login.register;

import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.account2.RegisterActions;
import app.account2.RegisterPresenter;

import app.data.ShopDataManager;

import app.shop.ShopApi;

import app.view.settings.RegisterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.base.ImageSelectActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.dialog.LoadingDialog;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.seller.data.bean.shop.ShopType;
import com.lorlano.widget.EditItemView;


import data.store.SellerPrefs;

import analytics.PageTracker;

import network.ResultCallback;

import ui.picker.ListPicker;

import util.AppUtil;
import util.ImageLoader;
import util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商店信息
 */

public class ShopInfoFragment extends Fragment implements RegisterView {
    /**
     * The only request code this fragment starts, matched in onActivityResult.
     */
    private static final int REQUEST_SHOP_LOGO = 10000;
    /**
     * Crop box sent along with the logo pick: the screen width and two thirds of it, e.g. 720 px
     * gives 480 px.
     */
    int cropWidth;
    int cropHeight;
    @BindView(R.id.iv_register_step)
    ImageView mIvRegisterStep;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.eiv_shop_name)
    EditItemView mEivShopName;
    @BindView(R.id.eiv_shop_address)
    EditItemView mEivShopAddress;
    @BindView(R.id.eiv_shop_type)
    EditItemView mEivShopType;
    @BindView(R.id.cb_elect_invoice)
    CheckBox mCbElect;
    @BindView(R.id.cb_paper_invoice)
    CheckBox mCbPaper;
    private View rootView;
    private RegisterActivity activity;
    private RegisterActions uploadPresenter;
    private String shopLogoPath;
    /**
     * The picker is built once and reused; selectedShopType stays null until a cached type matches
     * info.shopType or the user picks one.
     */
    private ListPicker shopTypePicker;
    private ShopType selectedShopType;

    public ShopInfoFragment() {
    }

    public static ShopInfoFragment newInstance(RegisterActivity activity) {
        return new ShopInfoFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_info, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (RegisterActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        uploadPresenter = new RegisterPresenter(this);
        cropWidth = ScreenUtils.getScreenWidth(getActivity());
        cropHeight = cropWidth * 2 / 3;

        // The step image background has to be a LevelListDrawable or the cast throws; level 2 and
        // the primary text color mark the second step as current.
        LevelListDrawable drawable = (LevelListDrawable) mIvRegisterStep.getBackground();
        drawable.setLevel(2);
        mTvStepTwo.setTextColor(getResources().getColor(R.color.colorPrimary));

        RegisterInfo info = activity.getRegisterInfo();
        shopLogoPath = info.shopLogo;
        if (!TextUtils.isEmpty(shopLogoPath)) {

            // A reapplication loads through ImageLoader.loadImage with a placeholder; otherwise a
            // path that is not a local file is turned into an image URL first.
            if (activity.reapply) {
                ImageLoader.loadImage(this, R.mipmap.icon_place_rect_shop,
                        shopLogoPath, mIvShopLogo);
            } else {
                String logoPath = shopLogoPath;
                if (!new File(shopLogoPath).exists()) {
                    logoPath = ImageLoader.buildImageUrl(shopLogoPath);
                }
                ImageLoader.with(this).load(logoPath).centerCrop().skipMemoryCache(true).into(mIvShopLogo);
            }
        }
        mEivShopName.setMiddleText(info.shopName);
        mEivShopAddress.setMiddleText(info.shopAddress);


        // Types come only from the ShopDataManager cache here; with no cache, no type is selected
        // and the field stays empty. If several types share the id, the last one wins.
        List<ShopType> shopTypes = ShopDataManager.getInstance().getShopTypes();
        if (shopTypes != null) {
            for (ShopType type : shopTypes) {
                if (type.typeId == info.shopType) {
                    selectedShopType = type;
                    mEivShopType.setMiddleText(selectedShopType.typeName);
                }
            }
        }
        mCbElect.setChecked(info.getElecInvoice());
        mCbPaper.setChecked(info.getPaperInvoice());
    }

    @OnClick({R.id.rl_shop_logo, R.id.btn_next, R.id.eiv_shop_type})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_logo:
                // The logo is picked with crop set to true, so cropWidth and cropHeight go to the
                // picker.
                startImageSelect(shopLogoPath, REQUEST_SHOP_LOGO, true);
                break;
            case R.id.btn_next:
                submitInfo();
                break;
            case R.id.eiv_shop_type:
                onShopTypeClick();
                break;
        }
    }

    private void startImageSelect(String path, int requestCode, boolean crop) {
        Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("request_picture_path", path);
        }

        intent.putExtra("key_need_crop", crop);
        if (crop) {
            intent.putExtra("key_shop_width", cropWidth);
            intent.putExtra("key_shop_height", cropHeight);
        }
        startActivityForResult(intent, requestCode);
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
    public void showSettings(Map<String, String> picPaths) {
        // Reads the uploaded logo under the same key that submitInfo used.
        shopLogoPath = picPaths.get("shop_main_pic");
        activity.getRegisterInfo().shopLogo = shopLogoPath;
        activity.switchFragment(4);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result is ignored, and RegisterInfo and the image are updated only when the
        // returned path is non-empty.
        if (data != null) {
            // 10003 is the result code of a picked picture
            if (resultCode == ImageSelectActivity.RESULT_PICTURE_SAVED) {
                switch (requestCode) {
                    case REQUEST_SHOP_LOGO:
                        shopLogoPath = data.getStringExtra("result_picture_path");
                        if (!TextUtils.isEmpty(shopLogoPath)) {
                            activity.getRegisterInfo().shopLogo = shopLogoPath;
                            ImageLoader.with(this)
                                    .load(shopLogoPath).centerCrop().skipMemoryCache(true).into(mIvShopLogo);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        LoadingDialog.show(getActivity(), msg);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showPhoneRegistered(boolean registered) {

    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void enableGetAuthCode() {

    }

    @Override
    public void showAuthCodeSent(boolean sent) {

    }

    @Override
    public void showToast(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    private void submitInfo() {
        RegisterInfo info = activity.getRegisterInfo();
        info.shopLogo = shopLogoPath;
        info.shopName = mEivShopName.getMiddleText();
        info.shopAddress = mEivShopAddress.getMiddleText();
        // With no selection, info.shopType keeps its earlier value.
        if (selectedShopType != null) {
            info.shopType = selectedShopType.typeId;
        }
        info.setElecInvoice(mCbElect.isChecked());
        info.setPaperInvoice(mCbPaper.isChecked());
        // When hasEmptyValue returns true for the shop info map, a toast is shown and nothing is
        // uploaded.
        if (AppUtil.hasEmptyValue(info.getShopInfoMap())) {
            Toast.makeText(getActivity(), R.string.please_input_all_info, Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> picPaths = new HashMap<>();
            // Only a logo that exists as a local file is uploaded, and it is sent as it is,
            // without the compression used for card photos.
            if (new File(shopLogoPath).exists()) {
                picPaths.put("shop_main_pic", shopLogoPath);
            }
            // Without an upload, the flow moves to step 4 directly. Otherwise showSettings
            // does it.
            if (picPaths.size() > 0) {
                uploadPresenter.uploadPictures(picPaths, true);
            } else {
                activity.switchFragment(4);
            }
        }
    }

    /**
     * Cached types are shown at once; otherwise they are fetched, stored through SellerPrefs and
     * then shown, and a fetch error is shown as a toast.
     */
    private void onShopTypeClick() {
        List<ShopType> shopTypes = ShopDataManager.getInstance().getShopTypes();
        if (shopTypes != null) {
            showShopTypePicker(shopTypes);
        } else {
            new ShopApi().loadShopTypes(new ResultCallback<List<ShopType>>() {
                @Override
                public void onError(String error) {
                    showToast(error);
                }

                @Override
                public void handleSuccess(List<ShopType> types) {
                    SellerPrefs.getInstance(ShopInfoFragment.this.getActivity()).saveShopTypes(types);
                    if (types != null) {
                        showShopTypePicker(types);
                    }
                }
            });
        }
    }

    private void showShopTypePicker(final List<ShopType> shopTypes) {
        // Names are taken from the list passed on the first call only; the selected index is then
        // read against the list passed to the current call.
        if (shopTypePicker == null) {
            List<String> typeNames = new ArrayList<>(shopTypes.size());
            for (ShopType type : shopTypes) {
                typeNames.add(type.typeName);
            }
            shopTypePicker = new ListPicker(getActivity(), typeNames);
        }
        shopTypePicker.show(new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String text, View view) {
                selectedShopType = shopTypes.get(shopTypePicker.getSelectedIndex());
                mEivShopType.setMiddleText(selectedShopType.typeName);
            }
        });
    }
}
