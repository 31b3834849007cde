/*
 * Shows the app's version name, prefixed with "shopkeeper V", under the about-us title.
 */
package com.lorlano.seller.module.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

import util.AppUtil;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        // A version name of 1.2.0 shows as "shopkeeper V1.2.0".
        mTvVersion.setText("shopkeeper V" + AppUtil.getVersionName(this));
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.about_us);
    }

}
