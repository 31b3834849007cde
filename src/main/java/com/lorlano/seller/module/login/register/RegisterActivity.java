/*
 * Hosts the seller registration flow. It stacks each step's fragment in one container and holds
 * the RegisterInfo that every step edits. The reapply extra decides where the flow starts: at the
 * seller info step with the saved seller, or at the password step with a blank record. Steps
 * advance through switchFragment, and both the title back icon and the Back key go through
 * handleBackPress. Permission results are forwarded to every fragment, and on destroy it deletes
 * the logo and license files recorded in the info.
 */
package com.lorlano.seller.module.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.data.bean.shop.ShopType;
import com.lorlano.seller.module.service.UpdateInfoService;

import analytics.PageTracker;
import data.store.SellerPrefs;
import util.AppUtil;
import util.Logger;

import java.util.List;

/**
 * 注册页
 */
public class RegisterActivity extends FragmentActivity {

  public static final String REAPPLY_KEY = "key_reapply";

  /**
   * Read from REAPPLY_KEY in initView; AuthenticationFragment reads it to choose between retry and
   * new submission and to decide how to load images.
   */
  public boolean reapply = false;

  /**
   * Shared with every step fragment. It is never null after initView, because a blank record
   * replaces a missing saved seller.
   */
  private RegisterInfo registerInfo;

  @BindView(R.id.iv_title_left) ImageView mIvTitleLeft;
  @BindView(R.id.tv_middle_title_name) TextView mTvMiddleTitle;

  Fragment currentFragment;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_title);

    // 确保店铺性质信息加载了

    ensureShopNatures();

    // Binding must come before initView, which uses the title views.
    ButterKnife.bind(this);
    initView();
  }


  /**
   * Each cached list is checked on its own; a missing or empty one starts UpdateInfoService with
   * the matching action, and nothing waits for it to finish.
   */
  private void ensureShopNatures(){
    List<ShopNature> list = SellerPrefs.getInstance(this).getShopNatures();
    if (list ==null || list.size() ==0){
      // 开启一个服务 去获取店铺性质列表
      Intent intent = new Intent(this,UpdateInfoService.class);
      intent.setAction("action_update_shop_nature");
      startService(intent);
    }
    List<ShopType> types = SellerPrefs.getInstance(this).getShopTypes();
    if (types == null || types.size() == 0) {
      startService(new Intent(this, UpdateInfoService.class).setAction(UpdateInfoService.ACTION_UPDATE_SHOP_TYPE));
    }
  }

  /**
   * Steps 2, 3 and 4 map to the seller info, shop info and authentication fragments, and any other
   * value does nothing. Each fragment is added over the previous one and pushed to the back stack
   * under its class name, so popping returns to the earlier step.
   */
  public void switchFragment(int step){
    Fragment fragment = null;
    switch (step){
      case 2:
        fragment = SellerInfoFragment.newInstance(this);
        break;
      case 3:
        fragment = ShopInfoFragment.newInstance(this);
        break;
      case 4:
        fragment = AuthenticationFragment.newInstance(this);
        break;
    }
    if (fragment != null) {
      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      fm.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_out,
          R.anim.activity_close_in, R.anim.activity_close_out);
      fm.add(R.id.fl_content, fragment, fragment.getClass().getName());
      fm.addToBackStack(fragment.getClass().getName());
      fm.commit();
    }
  }

  public RegisterInfo getRegisterInfo() {
    return registerInfo;
  }

  protected void initView() {
    Intent intent =getIntent();
    if (intent != null){
       reapply = intent.getBooleanExtra(REAPPLY_KEY,false);
    }
    if (reapply){
      registerInfo = SellerPrefs.getInstance(this).getSeller();
      currentFragment = SellerInfoFragment.newInstance(this);
    }else {

      currentFragment = RegisterSetPwdFragment.newInstance(this);
    }

    // Covers both a new registration and a reapply that has no saved seller.
    if (registerInfo == null) {
      registerInfo = new RegisterInfo();
    }

    mIvTitleLeft.setVisibility(View.VISIBLE);
    mTvMiddleTitle.setText(R.string.register);

    mIvTitleLeft.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleBackPress();
      }
    });

    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    fm.add(R.id.fl_content, currentFragment, currentFragment.getClass().getName());
    // The first step also goes on the back stack, so handleBackPress sees a count of 1 while it is
    // showing.
    fm.addToBackStack(currentFragment.getClass().getName());
    fm.commit();
  }

  /**
   * With one entry left, a reapply finishes the activity and a new registration hands control to
   * the password fragment's goBack. Any other count pops one step; for example, a count of 2
   * returns to the first step.
   */
  public void handleBackPress(){
    // 回退栈层数
    int maxStack = getSupportFragmentManager().getBackStackEntryCount();
    Logger.debug("AAA", "-------" + maxStack);
    if (reapply && maxStack == 1){
      finish(); // 结束自己
    }else{
      if (maxStack == 1 && currentFragment instanceof RegisterSetPwdFragment){
        ((RegisterSetPwdFragment)currentFragment).goBack();
      }else{
        getSupportFragmentManager().popBackStack();
      }
    }
  }

  /**
   * Consumes Back so the step stack is handled by handleBackPress instead of the default
   * behaviour.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackPress();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 权限申请由 fragment 通过本 Activity 发起，结果交给各 fragment 处理
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Every fragment receives every result, so each one must filter by its own request code, as
    // AuthenticationFragment does.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // After a submit, licensePic holds the compressed copy's path, so that path is what gets
    // passed for deletion.
    AppUtil.deleteFile(registerInfo.shopLogo);
    AppUtil.deleteFile(registerInfo.licensePic);
  }

  /**
   * 统计
   */
  @Override protected void onPause() {
    super.onPause();
    PageTracker.onPause(this);
  }

  /**
   * 统计
   */
  @Override protected void onResume() {
    super.onResume();
    PageTracker.onResume(this);
  }
}
