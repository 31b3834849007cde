package com.lorlano.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlano.dialog.LoadingDialog;
import com.lorlano.seller.R;

/**
 * Base activity that wraps a subclass layout under the shared title bar. After the views are
 * bound, the hooks run in this order: initTitle, initViews, initData.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    ImageView titleLeftIcon;
    TextView titleText;
    TextView rightText;
    ImageView rightIcon;

    /**
     * @return 界面Layout的Id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        getLayoutInflater().inflate(getLayoutId(), (FrameLayout) findViewById(R.id.fl_content), true);

        titleLeftIcon = (ImageView) findViewById(R.id.iv_title_left);
        titleText = (TextView) findViewById(R.id.tv_middle_title_name);
        rightText = (TextView) findViewById(R.id.tv_title_right);
        rightIcon = (ImageView) findViewById(R.id.iv_title_right_icon);
        // The back arrow finishes the page unless setTitleWithBack gives it another action.
        titleLeftIcon.setVisibility(View.VISIBLE);
        titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ButterKnife.bind(this);
        initTitle();
        initViews();
        initData();
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Set text of middle title
     */
    protected void setTitleText(@StringRes int textResId) {
        titleText.setText(textResId);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Activity's own setTitle also shows its text in the title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleText.setText(title);
    }

    /**
     * Set the left icon as back key, and set listener to callback background
     */
    protected void setTitleWithBack(String title, View.OnClickListener leftClickHandle) {
        titleText.setText(title);
        titleLeftIcon.setOnClickListener(leftClickHandle);
    }

    /**
     * Set right text and set action. Right text and right icon are exclusive.
     */
    protected void setRightTextAction(String text, View.OnClickListener onclickListener) {
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(onclickListener);
    }

    /**
     * Set right icon and action
     */
    protected void setRightIcon(@DrawableRes int iconId, View.OnClickListener onclickListener) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(iconId);
        rightIcon.setOnClickListener(onclickListener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String message) {
        LoadingDialog.show(this, message);
    }

    public void dismissLoading() {
        LoadingDialog.dismiss();
    }
}
