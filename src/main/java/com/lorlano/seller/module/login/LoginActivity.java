/*
 * Runs the login screen: it restores stored credentials into the fields, logs in through a
 * LoginActions presenter and routes the seller onward. The login button first asks
 * PermissionChecker about the phone-state permission. When that check does not pass, login resumes
 * from onRequestPermissionsResult once the permission is granted. The presenter reports success
 * through showData with a Seller. onLoginSuccess then stores the credentials and seller and opens
 * either the reapply registration flow or the main screen, finishing this one.
 */
package com.lorlano.seller.module.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlano.base.BaseActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.login.register.RegisterActivity;
import com.lorlano.widget.ClearEditText;
import com.lorlano.dialog.LoadingDialog;

import download.DownloadPrefs;

import app.base.BaseView;

import util.ActivityNavigator;
import util.PermissionChecker;

import data.store.SellerPrefs;

import analytics.PageTracker;

import app.account2.LoginActions;
import app.account2.LoginPresenter;

public class LoginActivity extends BaseActivity implements BaseView {

    @BindView(R.id.et_user_name)
    ClearEditText mEtUserName;

    @BindView(R.id.et_user_pwd)
    ClearEditText mEtUserPwd;

    private LoginActions presenter;

    /**
     * The same code is passed to the permission check and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before the filter line, because mEtUserPwd is null until then.
        ButterKnife.bind(this);
        // The 18-character limit matches the one on the reset and registration password fields.
        mEtUserPwd.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only the first result is inspected. A denied or empty result, such as a cancelled
            // dialog, leaves login unsent.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Passing false skips the permission check, so a grant cannot trigger another
                // request.
                login(false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen replaces anything typed with the
        // stored values. The cursor is then placed at the end of each field.
        String name = DownloadPrefs.getInstance(this).getAccountNumber();
        mEtUserName.setText(name);
        mEtUserName.setSelection(name.length());
        String pwd = DownloadPrefs.getInstance(this).getPassword();
        mEtUserPwd.setText(pwd);
        mEtUserPwd.setSelection(pwd.length());
        DownloadPrefs.getInstance(this).getDeviceId();
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.btn_register})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                ActivityNavigator.startActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.btn_login:
                login(true);
                break;
            case R.id.btn_register:
                ActivityNavigator.startActivity(this, RegisterActivity.class);
                break;
            default:

        }
    }

    private void login(boolean checkPermission) {
        if (!checkPermission) {
            presenter.login(mEtUserName.getText().toString(), mEtUserPwd.getText().toString());
        } else {
            // When the checker returns false, no login is sent now; it happens only if the
            // permission callback later reports a grant.
            if (PermissionChecker.checkReadPhoneState(this, REQUEST_CODE_PERMISSION, checkPermission)) {
                presenter.login(mEtUserName.getText().toString(), mEtUserPwd.getText().toString());
            }
        }

    }


    public void onLoginSuccess(Seller seller) {
        // The field values current at success time are saved, so the next onStart restores exactly
        // what logged in.
        DownloadPrefs.getInstance(this).setAccountNumber(mEtUserName.getText().toString());
        DownloadPrefs.getInstance(this).setPassword(mEtUserPwd.getText().toString());
        SellerPrefs.getInstance(this).saveSeller(seller);
        PageTracker.setAccount(seller.loginPhone);
        if (seller.onStatus == 2) { // 申请被拒：显示原因，重新申请
            showToast(seller.reason);
            Bundle extras = new Bundle();
            extras.putBoolean(RegisterActivity.REAPPLY_KEY, true);
            ActivityNavigator.startActivity(this, RegisterActivity.class, extras);
            finish();
            return;
        }
        // Any onStatus other than 2 goes straight to the main screen, and this activity is
        // finished.
        ActivityNavigator.startAndFinish(this, MainActivity.class);
    }

    @Override
    public void showData(Object obj) {
        // The presenter must pass a Seller here; any other type fails the cast.
        onLoginSuccess((Seller) obj);
    }

    @Override
    public void showLoading(String message) {
        // LoadingDialog is used through static show and dismiss, so dismissLoading closes
        // whichever dialog show opened.
        LoadingDialog.show(this, message);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }
}
