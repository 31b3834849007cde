package com.lorlano.seller.module.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

import app.base.BaseView;
import config.AppConfig;
import util.AppUtil;

import feedback.FeedbackContract;
import feedback.FeedbackPresenter;

/**
 * Shows the installed version; the button asks the server for the latest one.
 */
public class UpdateVersionActivity extends BaseTitleActivity implements BaseView {

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private FeedbackContract presenter;

    /**
     * The button calls checkVersion, whose answer reaches showData.
     */
    @OnClick(R.id.btn_update)
    protected void onViewClick(View v) {
        presenter.checkVersion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected void initViews() {
        presenter = new FeedbackPresenter(this);
        mTvVersion.setText(AppUtil.getVersionName(this));
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.version_update);
    }

    @Override
    public void showData(Object o) {
        // A newer version_code than this build's is downloaded and then handed to the installer.
        Map<?, ?> version = (Map<?, ?>) o;
        if (((Number) version.get("version_code")).intValue() > AppConfig.VERSION_CODE) {
            SettingActivity.startUpdateService(this, (String) version.get("apk_url"), (String) version.get("version_name"));
        } else {
            showToast(getString(R.string.is_last_version));
        }
    }
}
