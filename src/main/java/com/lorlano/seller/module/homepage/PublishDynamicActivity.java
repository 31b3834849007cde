/*
 * Screen where the user types text and publishes it. A click on the confirm button reads the
 * EditText, rejects empty input with a toast, and otherwise hands the text to the presenter. When
 * the presenter reports back through showData, the activity returns RESULT_PUBLISHED to its caller
 * and closes.
 */
package com.lorlano.seller.module.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

import app.base.BaseView;

import app.mirenia.DynamicPublishActions;
import app.mirenia.DynamicPublishPresenter;

public class PublishDynamicActivity extends BaseTitleActivity implements BaseView {
    public static final int RESULT_PUBLISHED = 200000;

    @BindView(R.id.et_content)
    EditText mEtContent;

    private DynamicPublishActions presenter;

    /**
     * Requires initViews to have run so presenter is non-null. Null or zero-length text shows the
     * toast and sends nothing, while whitespace-only text is still submitted.
     */
    private void submitContent(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.please_input_all_info));
        } else {
            presenter.submitDynamic(content);
        }
    }

    @OnClick({R.id.btn_confirm_publish})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_publish:
                submitContent(mEtContent.getText().toString());
                break;
        }
    }

    @Override
    public void showData(Object data) {
        setResult(RESULT_PUBLISHED);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_content;
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.publish_dynamic_state);
    }

    @Override
    protected void initViews() {
        presenter = new DynamicPublishPresenter(this);
    }
}
