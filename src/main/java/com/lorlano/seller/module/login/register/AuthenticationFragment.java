/*
 * Collects the final registration step: a business license photo, license name, shop nature, duty
 * number and legal representative, then submits them. It reads values from the RegisterInfo held
 * by the hosting RegisterActivity and writes them back into it, so every step shares one record.
 * Views are bound in onActivityCreated, and then initView fills the form from that record. Clicks
 * go through onViewClick to the image picker, the shop nature picker or submission. Submission may
 * wait for a phone-state permission result, and the presenter reports back through the
 * RegisterView callbacks, with showData handling success.
 */
package com.lorlano.seller.module.login.register;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.base.ImageSelectActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.dialog.LoadingDialog;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.widget.EditItemView;

import app.data.ShopDataManager;
import download.DownloadPrefs;
import network.ResultCallback;
import ui.picker.ListPicker;
import app.account2.RegisterActions;
import app.account2.RegisterPresenter;
import app.shop.ShopApi;
import analytics.PageTracker;
import data.store.SellerPrefs;
import app.view.settings.RegisterView;
import util.ActivityNavigator;
import util.AppUtil;
import util.ImageLoader;
import util.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 鉴权信息页
 */
public class AuthenticationFragment extends Fragment implements RegisterView{

  private View rootView;

  /**
   * Created in initView; submitRegister or retryRegister send the info, and results come back
   * through this fragment's RegisterView methods.
   */
  private RegisterActions presenter;

  @BindView(R.id.iv_register_step)
  ImageView mIvRegisterStep;

  @BindView(R.id.tv_step_two) TextView mTvStepTwo;
  @BindView(R.id.tv_step_three) TextView mTvStepThree;

  @BindView(R.id.iv_business_license)
  ImageView mIvBusinessLicense;

  @BindView(R.id.eiv_license_name)
  EditItemView mEivLicenseName;

  @BindView(R.id.eiv_shop_nature)
  EditItemView mEivShopNature;

  @BindView(R.id.eiv_duty_number)
  EditItemView mEivDutyNumber;

  @BindView(R.id.eiv_legal_man)
  EditItemView mEivLegalMan;

  /**
   * Set in onCreate by casting getActivity(), so this fragment must be hosted by RegisterActivity;
   * it supplies the shared RegisterInfo and the reapply flag.
   */
  private RegisterActivity activity;

  /**
   * Used in initView to colour the labels of steps two and three.
   */
  @BindColor(R.color.colorPrimary) int stepTextColor;

  /**
   * Built once, from the list passed to the first showShopNatureDialog call, and then reused;
   * later calls keep those original labels.
   */
  private ListPicker shopNaturePicker;

  /**
   * onActivityResult accepts a picked license photo only under this request code.
   */
  private static final int REQUEST_CODE_PICTURE = 30000;

  /**
   * Passed to the permission check; onRequestPermissionsResult acts only on results carrying this
   * code.
   */
  private static final int REQUEST_CODE_PERMISSION = 30001;

  // 营业执照照片路径
  private String licensePicPath;

  // 店铺性质对象
  private ShopNature selectedShopNature;


  /**
   * The argument is not stored; the host activity is found in onCreate instead.
   */
  public static AuthenticationFragment newInstance(RegisterActivity activity) {
    return new AuthenticationFragment();
  }

  private void initView(){
    // 初始化
    presenter = new RegisterPresenter(this);

    mEivShopNature.setMiddleText(getString(R.string.select_business_nature));
    ((LevelListDrawable) mIvRegisterStep.getBackground()).setLevel(3);
    mTvStepTwo.setTextColor(stepTextColor);
    mTvStepThree.setTextColor(stepTextColor);
    // 初始数据
    RegisterInfo info = activity.getRegisterInfo();

    licensePicPath = info.licensePic;
    mEivLicenseName.setMiddleText(info.licenseName);
    mEivDutyNumber.setMiddleText(info.dutyNo);
    mEivLegalMan.setMiddleText(info.legalMan);
    // Matches the saved shopNature id against the cached list; if the list is null or no id
    // matches, the label keeps the select prompt and selectedShopNature stays null.
    List<ShopNature> list = ShopDataManager.getInstance().getShopNatures();
    if (list != null) {
      for (ShopNature nature : list) {
        if (nature.id == info.shopNature) {
          selectedShopNature = nature;
          mEivShopNature.setMiddleText(selectedShopNature.natureName);
        }
      }
    }

    if (!TextUtils.isEmpty(licensePicPath)) {
      String uri = licensePicPath;
      // When reapplying, the stored path is turned into a URL with buildImageUrl; otherwise it is
      // loaded as given.
      if (activity.reapply) {
        uri = ImageLoader.buildImageUrl(licensePicPath);
      }
      Glide.with(getActivity()).load(uri).centerCrop().skipMemoryCache(true).into(mIvBusinessLicense);
    }

  }

  private void openImagePicker(String currentPicture, int requestCode, boolean needCrop) {
    Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
    if (!TextUtils.isEmpty(currentPicture)) {
      intent.putExtra("request_picture_path", currentPicture);
    }
    intent.putExtra("key_need_crop", needCrop);
    startActivityForResult(intent, requestCode);
  }

  /**
   * A value that is not an existing local file is turned into a URL with buildImageUrl; a freshly
   * picked photo exists on disk and loads directly. An empty value loads nothing.
   */
  private void loadLicenseImage(String uri, final ImageView imageView) {
    if (!TextUtils.isEmpty(uri)) {
      // 加载照片
      File file = new File(uri);
      if (!file.exists()) {
        uri = util.ImageLoader.buildImageUrl(uri);
      }
      Glide.with(this).load(uri).centerCrop().skipMemoryCache(true).into(imageView);
    }
  }

  private void showShopNatureDialog(final List<ShopNature> shopNatures) {
    if (shopNaturePicker == null) {
      List<String> content = new ArrayList<>(shopNatures.size());
      for (ShopNature nature : shopNatures) {
        content.add(nature.natureName);
      }
      shopNaturePicker = new ListPicker(getActivity(), content);
    }

    shopNaturePicker.show(new DialogUtils.DialogButtonListener() {
      @Override public void onClick(String text, View view) {
        // The chosen index maps back to the ShopNature at the same position, because the labels
        // were added in list order.
        selectedShopNature = shopNatures.get(shopNaturePicker.getSelectedIndex());
        mEivShopNature.setMiddleText(selectedShopNature.natureName);
      }
    });
  }

  /**
   * Uses the ShopDataManager list when it is present. Otherwise it fetches from ShopApi, saves the
   * result to SellerPrefs and opens the picker; an error only shows a toast.
   */
  private void loadShopNatures() {

    List<ShopNature> shopNatures = ShopDataManager.getInstance().getShopNatures();

    if (shopNatures != null) {
      showShopNatureDialog(shopNatures);
    } else {
      new ShopApi().loadShopNatures(new ResultCallback<List<ShopNature>>() {
        @Override public void onError(String message) {
          showToast(message);
        }

        @Override public void handleSuccess(List<ShopNature> result) {
          // 存起来
          SellerPrefs.getInstance(getActivity()).saveShopNatures(result);
          // A null success result is still saved, but it opens no picker.
          if (result != null) {
            showShopNatureDialog(result);
          }
        }
      });
    }
  }

  /**
   * With checkAuth true, submit runs at once only if checkReadPhoneState returns true. Otherwise
   * it waits for onRequestPermissionsResult, which calls back with false to skip the check.
   */
  private void checkPermissionAndSubmit(boolean checkAuth) {
    if (checkAuth) {
      if (PermissionChecker.checkReadPhoneState(activity, REQUEST_CODE_PERMISSION, checkAuth)) {
        submit();
      }
    } else {
      submit();
    }
  }

  /**
   * Copies the form into the shared RegisterInfo and rejects it with a toast if getAuthInfoMap has
   * any empty value. Otherwise it calls retryRegister for a reapply or submitRegister for a new
   * account.
   */
  private void submit() {
    RegisterInfo info = activity.getRegisterInfo();
    // 压缩照片
    String compressPath = ImageLoader.compressImage(licensePicPath, AppUtil.getImageFilePath(getActivity()), 60);

    // licensePic now holds the compressed copy's path, while licensePicPath keeps the picked one
    // for reopening the picker.
    info.licensePic = compressPath;
    info.licenseName = mEivLicenseName.getMiddleText();
    info.dutyNo = mEivDutyNumber.getMiddleText();
    info.legalMan = mEivLegalMan.getMiddleText();
    // With no selection, the shopNature and name already in the info stay, such as those loaded
    // for a reapply.
    if (selectedShopNature != null){
      info.shopNature = selectedShopNature.id;
      info.shopNatureName = selectedShopNature.natureName;
    }

    if (AppUtil.hasEmptyValue(info.getAuthInfoMap())) {
      Toast.makeText(getActivity(), R.string.please_input_all_info, Toast.LENGTH_SHORT).show();
    } else {

      if (activity.reapply) {
        presenter.retryRegister(info);
      } else {
        presenter.submitRegister(info);
      }
    }
  }

  /**
   * 统计
   */
  @Override public void onResume() {
    super.onResume();
    PageTracker.onPageStart(getClass().getName());
  }

  /**
   * 统计
   */
  @Override public void onPause() {
    super.onPause();
    PageTracker.onPageEnd(getClass().getName());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_authentication,container,false);
    return rootView;
  }

  /**
   * Only a non-null intent with RESULT_PICTURE_SAVED and REQUEST_CODE_PICTURE replaces the photo;
   * any other result keeps the previous one. The path goes into the shared info at once, before
   * any submit.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {
      if (resultCode == ImageSelectActivity.RESULT_PICTURE_SAVED) {
        if (requestCode == REQUEST_CODE_PICTURE) {
          String path = data.getStringExtra("result_picture_path");
          licensePicPath = path;
          RegisterInfo info = activity.getRegisterInfo();
          info.licensePic = licensePicPath;
          // 加载图片路径
          loadLicenseImage(licensePicPath, mIvBusinessLicense);
        }
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {

    if (requestCode == REQUEST_CODE_PERMISSION) {
      // Only the first permission's result is read. An empty array counts as denied, and a denial
      // does nothing further.
      boolean allowed = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
      if (allowed) {
        // 重新调用
        checkPermissionAndSubmit(false);
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (RegisterActivity) getActivity();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Binding happens here because rootView exists only after onCreateView. initView then needs
    // both the bound views and the activity set in onCreate.
    ButterKnife.bind(this, rootView);
    initView();
  }

  /**
   * This and the other empty RegisterView callbacks have no effect in this step.
   */
  @Override public void showSettings(Map<String, String> settings) {

  }

  @Override public void showPhoneRegistered(boolean registered) {

  }

  @Override public void showAuthCodeSent(boolean sent) {

  }

  /**
   * On success after a reapply, it opens login and finishes the register screen. After a new
   * registration, it stores the phone and password in DownloadPrefs and starts login on a cleared
   * task.
   */
  @Override public void showData(Object object) {
    // 注册成功
    if (activity.reapply){ // 再次申请提交跳转到登陆
      ActivityNavigator.startActivity(activity, LoginActivity.class);
      activity.finish();
    }else {
      RegisterInfo info = activity.getRegisterInfo();
      DownloadPrefs.getInstance(getActivity()).setAccountNumber(info.loginPhone);
      DownloadPrefs.getInstance(getActivity()).setPassword(info.pwd);
      ActivityNavigator.startActivityClearTask(activity,LoginActivity.class);
    }
  }

  @Override public void showLoading(String message) {
    LoadingDialog.show(getActivity(), message);
  }

  @Override public void enableGetAuthCode() {

  }

  @Override public void showToast(String message) {
    Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
  }

  @Override public void dismissLoading() {
    LoadingDialog.dismiss();
  }

  @OnClick({  R.id.iv_business_license,R.id.btn_submit,  R.id.eiv_shop_nature})
  protected void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_business_license:
        // 营业执照照片选择
        openImagePicker(licensePicPath, REQUEST_CODE_PICTURE, false);

        break;
      case R.id.btn_submit:
        // With no stored device id, the submit button sends submission through the phone-state
        // permission check first; otherwise it submits directly.
        String deviceId = DownloadPrefs.getInstance(activity).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
          checkPermissionAndSubmit(true);
        } else {
          checkPermissionAndSubmit(false);
        }
        break;
      case R.id.eiv_shop_nature:
        // 选择店铺性质
        loadShopNatures();
        break;
    }
  }
}
