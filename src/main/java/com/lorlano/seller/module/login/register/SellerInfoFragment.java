/*
 * Collects the seller's personal details and two ID card photos for one step of registration,
 * reading and writing the RegisterInfo held by the hosting RegisterActivity. onCreate keeps the
 * activity, onActivityCreated binds the views, and initView fills the fields from RegisterInfo and
 * loads any saved card images once layout has given them a width. Tapping a card image opens
 * ImageSelectActivity without cropping, and onActivityResult stores the picked path. submitInfo
 * copies the fields back, checks for empty values and uploads local card photos through
 * RegisterPresenter, whose showSettings callback stores the returned values and switches to step
 * 3.
 */
package com.lorlano.seller.module.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import app.account2.RegisterActions;
import app.account2.RegisterPresenter;

import app.view.settings.RegisterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.base.ImageSelectActivity;
import com.lorlano.dialog.LoadingDialog;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.widget.EditItemView;


import analytics.PageTracker;

import util.AppUtil;
import util.ImageLoader;
import util.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家信息
 */

public class SellerInfoFragment extends Fragment implements RegisterView {
    /**
     * Request codes that tell onActivityResult which of the two card images a picked picture
     * belongs to.
     */
    private static final int REQUEST_ID_CARD_FACE = 10000;
    //一个是正面照，另一个是反面照
    private static final int REQUEST_ID_CARD_BACK = 10001;
    /**
     * Crop box size: the screen width, and two thirds of it for the height (a 1080 px screen gives
     * 720 px); sent to ImageSelectActivity only when startImageSelect is asked to crop.
     */
    int cropWidth;
    int cropHeight;
    @BindView(R.id.iv_idcard_face)
    ImageView mIvIdCardFace;
    @BindView(R.id.iv_idcard_back)
    ImageView mIvIdCardBack;
    @BindView(R.id.eiv_admin_name)
    EditItemView mEivName;
    @BindView(R.id.eiv_id_number)
    EditItemView mEivIdNumber;
    @BindView(R.id.eiv_phone_number)
    EditItemView mEivPhoneNumber;
    @BindView(R.id.eiv_other_contact)
    EditItemView mEivOtherContact;
    /**
     * Kept from onCreateView so that onActivityCreated can bind the annotated views to it.
     */
    private View rootView;
    private RegisterActivity activity;
    private RegisterActions uploadPresenter;
    /**
     * Each holds either a local file path or a value that ImageLoader.buildImageUrl turns into a
     * URL, and is copied into RegisterInfo on pick, on submit and after upload.
     */
    private String idCardFacePath;
    private String idCardBackPath;

    public SellerInfoFragment() {
    }

    /**
     * The activity argument is not used; the fragment gets its activity from getActivity() in
     * onCreate.
     */
    public static SellerInfoFragment newInstance(RegisterActivity activity) {
        return new SellerInfoFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_info, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException unless the object from getActivity() is a RegisterActivity.
        // Every later step reads and writes the shared RegisterInfo through this field.
        activity = (RegisterActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to come before initView, because initView reads and writes the bound views
        // straight away.
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        // The presenter gets this fragment as its RegisterView, so upload progress, errors and the
        // uploaded paths come back through showLoading, showToast and showSettings.
        uploadPresenter = new RegisterPresenter(this);
        RegisterInfo info = activity.getRegisterInfo();
        cropWidth = ScreenUtils.getScreenWidth(getActivity());
        cropHeight = cropWidth * 2 / 3;
        mEivIdNumber.setMiddleEtInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The length filter caps the ID number at 18 characters.
        mEivIdNumber.setMiddleFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mEivPhoneNumber.setMiddleEtInputType(InputType.TYPE_CLASS_NUMBER);
        idCardFacePath = info.idCardFacePic;
        idCardBackPath = info.idCardBackPic;
        mEivName.setMiddleText(info.userName);
        mEivIdNumber.setMiddleText(info.idNumber);
        mEivPhoneNumber.setMiddleText(info.telePhone);
        mEivOtherContact.setMiddleText(info.otherContact);

        // Measured width is zero until the first layout pass, so sizing and loading wait for a
        // global layout callback.
        ViewTreeObserver vto = mIvIdCardFace.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mIvIdCardFace.getMeasuredWidth();
                // Both images get a minimum height of two thirds of the face image's width, e.g.
                // 900 px wide gives 600 px.
                int height = width * 2 / 3;
                mIvIdCardFace.setMinimumHeight(height);
                mIvIdCardBack.setMinimumHeight(height);
                // For a reapplication the images go through ImageLoader.loadImage with the card
                // placeholder icons; otherwise loadCardImage chooses between a local file and a
                // built URL.
                if (activity.reapply) {
                    ImageLoader.loadImage(SellerInfoFragment.this, R.mipmap.icon_id_card_face,
                            idCardFacePath, mIvIdCardFace);
                    ImageLoader.loadImage(SellerInfoFragment.this, R.mipmap.icon_id_card_back,
                            idCardBackPath, mIvIdCardBack);
                } else {
                    loadCardImage(idCardFacePath, mIvIdCardFace);
                    loadCardImage(idCardBackPath, mIvIdCardBack);
                }
                // Removed after its first run, so later layout passes do not reload the images.
                mIvIdCardFace.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    @OnClick({R.id.iv_idcard_face, R.id.iv_idcard_back, R.id.btn_next})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_face:
                // Card photos are picked with crop set to false, so no crop size is sent.
                startImageSelect(idCardFacePath, REQUEST_ID_CARD_FACE, false);
                break;
            case R.id.iv_idcard_back:
                startImageSelect(idCardBackPath, REQUEST_ID_CARD_BACK, false);
                break;
            case R.id.btn_next:
                submitInfo();
                break;
        }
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

    /**
     * The current path goes out as "request_picture_path" only when it is non-empty, and the crop
     * size extras only when crop is true.
     */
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

    private void loadCardImage(String path, ImageView view) {
        // A null or empty path loads nothing and leaves the view as it is.
        if (!TextUtils.isEmpty(path)) {
            // paths that are not local files are turned into image URLs
            String urlPath = path;
            if (!new File(path).exists()) {
                urlPath = ImageLoader.buildImageUrl(path);
            }
            ImageLoader.with(this).load(urlPath).skipMemoryCache(true).into(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10003 is the result code of a picked picture
        if (resultCode == ImageSelectActivity.RESULT_PICTURE_SAVED) {
            switch (requestCode) {
                case REQUEST_ID_CARD_FACE:
                    idCardFacePath = data.getStringExtra("result_picture_path");
                    // The picked path goes into RegisterInfo right away, so it is there for other
                    // steps even before submitInfo runs.
                    activity.getRegisterInfo().idCardFacePic = idCardFacePath;
                    loadCardImage(idCardFacePath, mIvIdCardFace);
                    break;
                case REQUEST_ID_CARD_BACK:
                    idCardBackPath = data.getStringExtra("result_picture_path");
                    activity.getRegisterInfo().idCardBackPic = idCardBackPath;
                    loadCardImage(idCardBackPath, mIvIdCardBack);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading(String msg) {
        // Shown and dismissed by the presenter around the picture upload.
        LoadingDialog.show(getActivity(), msg);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * The callbacks below are not used by this screen and do nothing.
     */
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
        // Field text is copied into RegisterInfo before validation, so entered values are kept
        // even when the check fails.
        RegisterInfo info = activity.getRegisterInfo();
        info.idCardFacePic = idCardFacePath;
        info.idCardBackPic = idCardBackPath;
        info.userName = mEivName.getMiddleText();
        info.idNumber = mEivIdNumber.getMiddleText();
        info.telePhone = mEivPhoneNumber.getMiddleText();
        info.otherContact = mEivOtherContact.getMiddleText();
        // When hasEmptyValue returns true for the personal info map, a toast is shown and nothing is
        // uploaded.
        if (AppUtil.hasEmptyValue(info.getPersonalInfoMap())) {
            Toast.makeText(getActivity(), R.string.please_input_all_info, Toast.LENGTH_SHORT).show();
        } else {
            // Only card photos that exist as local files are compressed and uploaded; values that
            // are not local files go through unchanged.
            Map<String, String> picPaths = new HashMap<>();
            if (new File(idCardFacePath).exists()) {
                String newPath = ImageLoader.compressImage(idCardFacePath, AppUtil.getImageFilePath(getActivity()), 30);
                // These keys must match the ones read in showSettings.
                picPaths.put("card_pic_z", newPath);
            }
            if (new File(idCardBackPath).exists()) {
                String newPath = ImageLoader.compressImage(idCardBackPath, AppUtil.getImageFilePath(getActivity()), 30);
                picPaths.put("card_pic_f", newPath);
            }
            // With nothing to upload, the flow moves straight to step 3. Otherwise step 3 is
            // reached from showSettings.
            if (picPaths.size() > 0) {
                uploadPresenter.uploadPictures(picPaths, true);
            } else {
                activity.switchFragment(3);
            }
        }
    }

    /**
     * A key missing from the map keeps the old path, so when only one card was uploaded the other
     * one stays as it was.
     */
    @Override
    public void showSettings(Map<String, String> picPaths) {
        if (picPaths.containsKey("card_pic_z")) idCardFacePath = picPaths.get("card_pic_z");
        if (picPaths.containsKey("card_pic_f")) idCardBackPath = picPaths.get("card_pic_f");
        RegisterInfo info = activity.getRegisterInfo();
        info.idCardFacePic = idCardFacePath;
        info.idCardBackPic = idCardBackPath;
        activity.switchFragment(3);
    }

}
