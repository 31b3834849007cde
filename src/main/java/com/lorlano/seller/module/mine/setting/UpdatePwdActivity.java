/*
 * Change-password screen: the confirm button passes the current and new password fields to
 * LoginPresenter.changePassword. After showData, the stored password is cleared and the login
 * screen opens as a new task. The new-password field has an eye icon that switches it between
 * masked and plain text, and it is limited to 18 characters.
 */
package com.lorlano.seller.module.mine.setting;

import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.widget.EditItemView;

import download.DownloadPrefs;

import app.base.BaseView;

import app.account2.LoginActions;
import app.account2.LoginPresenter;

import util.ActivityNavigator;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseTitleActivity implements BaseView {

    private LoginActions presenter;

    @BindView(R.id.eiv_current_pwd)
    EditItemView mEivOldPwd;

    @BindView(R.id.eiv_set_pwd)
    EditItemView mEivNewPwd;

    @OnClick(R.id.tv_confirm)
    protected void onViewClick(View v) {
        String oldPwd = mEivOldPwd.getMiddleText();
        String newPwd = mEivNewPwd.getMiddleText();
        // Both values go to the presenter with no local check, empty ones included.
        presenter.changePassword(oldPwd, newPwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initViews() {
        mEivNewPwd.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state flips on each tap, and selected means the text is
                // shown. The first tap sets selected to true and setMiddleEtIsPwd(false), which
                // shows plain text.
                boolean isSelected = !v.isSelected();
                v.setSelected(isSelected);
                mEivNewPwd.setMiddleEtIsPwd(!isSelected);
            }
        });
        // The 18-character limit applies to the new password only, not the current one.
        mEivNewPwd.setMiddleFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        presenter = new LoginPresenter(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.update_pwd);
    }

    /**
     * After a change, the saved password is overwritten and LoginActivity is opened through
     * startActivityClearTask.
     */
    @Override
    public void showData(Object o) {
        // Blanking the stored password keeps the old one from being reused at the next login.
        DownloadPrefs.getInstance(this).setPassword("");
        ActivityNavigator.startActivityClearTask(this, LoginActivity.class);
    }
}
