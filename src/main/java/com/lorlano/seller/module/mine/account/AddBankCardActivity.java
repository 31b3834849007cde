/*
 * Collects a cardholder name, a card number and a verification code, then binds the card through
 * BindCardPresenter. The get-code text requests a code for the seller's stored login phone and
 * starts a countdown on itself. The confirm button sends all three values. Any showData callback
 * counts as success and returns RESULT_ADDED to the caller.
 */
package com.lorlano.seller.module.mine.account;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.base.ResendCountDownTimer;
import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

import app.base.BaseView;

import app.wallet.BindCardPresenter;
import app.wallet.BindCardActions;

import data.store.SellerPrefs;

/**
 * 新增银行卡
 */
public class AddBankCardActivity extends BaseTitleActivity implements BaseView {

    private BindCardActions presenter;


    @BindView(R.id.eiv_cardholder)
    EditItemView mEivCardHolder;

    @BindView(R.id.eiv_card_number)
    EditItemView mEivCardNumber;

    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;

    @BindView(R.id.tv_get_auth_code)
    TextView mTvGetAuthCode;

    @BindView(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;

    /**
     * Created in initData and cancelled in onDestroy, so initData must have run before the screen
     * is destroyed.
     */
    private ResendCountDownTimer countDownTimer;
    @BindColor(R.color.color_light_blue)
    int mLightColorBlue;

    /**
     * BankCardListActivity checks for this value and reloads its list when it sees it.
     */
    public static final int RESULT_ADDED = 20000;//新增了银行卡

    private void submitBankCard() {
        String name = mEivCardHolder.getMiddleText();
        String cardNum = mEivCardNumber.getMiddleText();
        // All three values go to the presenter exactly as entered.
        String code = mEtAuthCode.getText().toString();
        presenter.bindBankCard(name, cardNum, code);
    }

    private void sendAuthCode() {
        // The phone comes from the stored seller profile, not from anything typed on this screen.
        String phone = SellerPrefs.getInstance(this).getSeller().loginPhone;
        // The countdown starts before the code request is sent.
        countDownTimer.start();
        presenter.requestVerifyCode(phone);
    }

    @Override
    public void showData(Object data) {
        // Any data delivered here is treated as a successful bind.
        setResult(RESULT_ADDED);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        // 10 * 5 * 1000 = 50000 ms in total, ticking every 1000 ms, driving the get-code TextView.
        countDownTimer = new ResendCountDownTimer(mTvGetAuthCode, 10 * 5 * 1000, 1000);
        presenter = new BindCardPresenter(this);
        // Restricts the card number field to digits.
        mEivCardNumber.setMiddleEtInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.add_bank_card);
    }

    @OnClick({R.id.tv_get_auth_code, R.id.btn_confirm_add})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth_code:
                sendAuthCode();
                break;
            case R.id.btn_confirm_add:
                submitBankCard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // the countdown would go on ticking on this screen's view
        countDownTimer.cancel();
        super.onDestroy();
    }

}
