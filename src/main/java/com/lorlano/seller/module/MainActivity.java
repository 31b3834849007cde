/*
 * Hosts five tab fragments behind a RadioGroup and sends the seller back to login when a token
 * error broadcast arrives. Checking a button calls onCheckedChanged, which turns the button's
 * position in the group into a tab index for showTab. showTab hides the current fragment, then
 * either adds the chosen one on its first use or shows it again, so each tab fragment is built
 * once and kept. The token receiver is registered in onCreate and unregistered in onDestroy.
 * Storage permission results that return to the activity are passed on to the receipt fragment.
 */
package com.lorlano.seller.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lorlano.base.BaseActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.module.accountBook.AccountBookFragment;
import com.lorlano.seller.module.homepage.HomePageFragment;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.seller.module.member.MemberListFragment;
import com.lorlano.seller.module.mine.MineFragment;
import com.lorlano.seller.module.receipt.ReceiptFragment;

import app.data.MessageCodes;
import cache.CacheManager;
import data.store.SellerPrefs;
import util.ActivityNavigator;

/**
 * Description：主界面：首页、账本、收款、会员、我的五个标签
 * <p>
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    // ReceiptFragment 申请存储权限的请求码
    private static final int REQUEST_STORAGE_PERMISSION = 10000;
    /**
     * Index of the receipt tab, used by createTab and to find its fragment when permission results
     * arrive.
     */
    private static final int TAB_RECEIPT = 2;

    /**
     * One slot per tab, filled the first time that tab is shown and reused after that.
     */
    private final Fragment[] tabs = new Fragment[5];
    /**
     * Stays -1 until the first tab is shown, so the first call to showTab has nothing to hide.
     */
    private int currentTab = -1;

    // token 失效：清除保存的商家，回到登录界面
    private final BroadcastReceiver tokenErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SellerPrefs.getInstance(context).saveSeller(null);
            CacheManager.getInstance().remove(MessageCodes.LOGGED_IN_SELLER);
            // Clearing the task means back from the login screen cannot return to this one.
            ActivityNavigator.startActivityClearTask(context, LoginActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(this);
        // This runs after the listener is set, so this first check goes through onCheckedChanged
        // and shows tab 0.
        tabGroup.check(R.id.rb_home_page);
        registerReceiver(tokenErrorReceiver, new IntentFilter("action_token_error"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(tokenErrorReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uses the button's position among the group's children, so the button order in the layout
        // must match the cases of createTab.
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // The old tab is only hidden, not removed, so its fragment keeps its state.
            transaction.hide(tabs[currentTab]);
        }
        // First visit creates and adds the fragment; later visits only show it again.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_main_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        // Recorded so that the next switch knows which fragment to hide.
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HomePageFragment.newInstance();
            case 1:
                return AccountBookFragment.newInstance();
            case TAB_RECEIPT:
                return ReceiptFragment.newInstance();
            case 3:
                return MemberListFragment.newInstance();
            default:
                // Covers index 4, the last tab, and any other index.
                return MineFragment.newInstance();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 收款码界面通过 Activity 申请存储权限，结果交给它
        if (requestCode == REQUEST_STORAGE_PERMISSION && tabs[TAB_RECEIPT] != null) {
            // Only forwarded once the receipt tab has been created; otherwise the result is
            // dropped.
            tabs[TAB_RECEIPT].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
