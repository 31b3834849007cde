/*
 * Runs the password reset screen: the user enters a phone number, requests an auth code, types the
 * code and a new password, and submits them to a RegisterActions presenter. Tapping the code link
 * disables it and asks the presenter whether the phone is registered. The answer comes back
 * through showPhoneRegistered, which either starts the resend countdown and sends the code or
 * re-enables the link. The submit button is enabled only while the agreement checkbox is checked.
 * Any result delivered to showData closes the screen.
 */
package com.lorlano.seller.module.login;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.base.ResendCountDownTimer;
import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

import app.view.settings.RegisterView;

import app.account2.RegisterActions;
import app.account2.RegisterPresenter;

import java.util.Map;

public class ForgetPwdActivity extends BaseTitleActivity implements RegisterView {

    @BindView(R.id.eiv_phone_number)
    EditItemView mEivPhone;

    @BindView(R.id.tv_get_auth_code)
    TextView mTvGetAuthCode;

    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;

    @BindView(R.id.eiv_set_pwd)
    EditItemView mEivPwd;

    @BindView(R.id.tv_agree_protocol)
    TextView mTvAgreeProtocol;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Filled by the generated binding from the color resource; used to tint the agreement text.
     */
    @BindColor(R.color.color_light_blue)
    int mLightColorBlue;

    private ResendCountDownTimer countDownTimer;

    private RegisterActions presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        mEivPhone.setMiddleEtInputType(InputType.TYPE_CLASS_PHONE);
        // Total 30000 ms with a tick every 1000 ms, so the link counts down for 30 seconds. It is
        // started only after the registration check succeeds.
        countDownTimer = new ResendCountDownTimer(mTvGetAuthCode, 1000 * 30, 1000);
        SpannableString spanString = new SpannableString(mTvAgreeProtocol.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(mLightColorBlue);
        // Colors every character from index 2 to the end, leaving the first two uncolored; for a
        // 10-character text, characters 2 to 9 turn blue. The text must have at least two
        // characters.
        spanString.setSpan(span, 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreeProtocol.setText(spanString);
        // Caps the new password at 18 characters, the same limit the login screen applies.
        mEivPwd.setMiddleFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
        mEivPwd.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state doubles as the visibility flag: selected shows the
                // password as plain text, unselected masks it again.
                v.setSelected(!v.isSelected());
                mEivPwd.setMiddleEtIsPwd(!v.isSelected());
            }
        });
        mBtnNext.setText(R.string.submit);
        // The presenter keeps this activity as its view, so every result returns through the
        // callbacks below.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(getString(R.string.register));
    }

    @Override
    public void showSettings(Map<String, String> settings) {

    }

    @Override
    public void showPhoneRegistered(boolean registered) {
        // A registered number starts the countdown before the code request goes out. An
        // unregistered one only gets a toast, and the link is re-enabled because requestAuthCode
        // disabled it.
        if (registered) {
            countDownTimer.start();
            presenter.sendAuthCode(mEivPhone.getMiddleText());
        } else {
            showToast(getString(R.string.phone_unregister));
            mTvGetAuthCode.setEnabled(true);
        }
    }

    @Override
    public void showData(Object obj) {
        finish();
    }

    @Override
    public void enableGetAuthCode() {
        // Lets the presenter make the link tappable again without going through the registration
        // check.
        mTvGetAuthCode.setEnabled(true);
    }

    @Override
    public void showAuthCodeSent(boolean sent) {

    }

    @OnClick({R.id.tv_get_auth_code, R.id.btn_next})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth_code:
                requestAuthCode();
                break;
            case R.id.btn_next:
                submit();
                break;
            default:

        }
    }

    @OnCheckedChanged(R.id.cb_agree_protocol)
    protected void onCheckedChange(CompoundButton button, boolean checked) {
        // Unchecking the agreement disables submit, so resetPassword cannot be reached without it.
        mBtnNext.setEnabled(checked);
    }

    private void requestAuthCode() {
        // Disabled first so repeated taps cannot start parallel checks. It stays disabled until
        // showPhoneRegistered or enableGetAuthCode re-enables it.
        mTvGetAuthCode.setEnabled(false);
        String phone = mEivPhone.getMiddleText();
        presenter.checkPhoneRegistered(phone);

    }

    private void submit() {
        String phone = mEivPhone.getMiddleText();
        String authCode = mEtAuthCode.getText().toString();
        String pwd = mEivPwd.getMiddleText();
        // Only emptiness is checked here; the phone format and code correctness are left to the
        // presenter. Note that resetPassword takes the password before the auth code.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(authCode) || TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.please_input_all_info));
            return;
        }
        presenter.resetPassword(phone, pwd, authCode);

    }
}
