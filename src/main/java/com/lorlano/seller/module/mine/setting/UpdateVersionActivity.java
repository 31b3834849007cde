package com.lorlano.seller.module.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

import app.base.BaseView;

import feedback.FeedbackContract;
import feedback.FeedbackPresenter;

/**
 * mTvAppName and mTvVersion are bound but never filled in this class.
 */
public class UpdateVersionActivity extends BaseTitleActivity implements BaseView {

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private FeedbackContract presenter;

    /**
     * The button calls loadFeedbackHistory, and onSuccess leaves the screen unchanged.
     */
    @OnClick(R.id.btn_update)
    protected void onViewClick(View v) {
        presenter.loadFeedbackHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected void initViews() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.version_update);
    }

    @Override
    public void showData(Object o) {

    }
}
