/*
 * Success page shown after a withdrawal. Both the title back arrow and the back key set
 * RESULT_CANCELED and finish. WithDrawActivity does not check this code: any return from here
 * closes it with a refresh.
 */
package com.lorlano.seller.module.mine.account;

import android.view.KeyEvent;
import android.view.View;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;

/**
 * 提现成功
 */
public class WithDrawSuccessActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.withdraw_success);
        setTitleWithBack(getString(R.string.withdraw_success), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calling screen acts on the return itself, not on this code.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
