/*
 * Feedback screen: the submit button passes the typed text to a FeedbackPresenter, and a later
 * showData call closes the screen.
 */
package com.lorlano.seller.module.mine.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

import app.base.BaseView;

import feedback.FeedbackContract;
import feedback.FeedbackPresenter;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseTitleActivity implements BaseView {

    private FeedbackContract presenter;

    @BindView(R.id.et_feedbak_content)
    EditText mEtFeedback;

    /**
     * Content is passed on without any check, empty text included. This screen closes only when
     * showData is called.
     */
    @OnClick(R.id.btn_submit)
    protected void onViewClick(View v) {
        String content = mEtFeedback.getText().toString();
        presenter.submitFeedback(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        // The presenter is set only here, so onViewClick relies on initViews having run first.
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.feedback);
    }

    @Override
    public void showData(Object o) {
        // The argument is ignored. Any call simply closes the screen.
        finish();
    }
}
