/*
 * Runs seller sign-up as a set of ViewAnimator pages, numbered 0 to 3: phone entry with a protocol
 * checkbox, a six-box verification code, password entry, then a final page. The get-code button
 * asks the presenter whether the phone is registered. showPhoneRegistered(false) asks it to send a
 * code, and showAuthCodeSent(true) copies the phone into the activity's shared RegisterInfo and
 * moves to page 1. Filling all six boxes stores the code and opens page 2, and a password of at
 * least six characters opens page 3. initPage sets up registerInfo, the keyboard manager, the
 * timer and the presenter, which the other methods rely on.
 */
package com.lorlano.seller.module.login.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleFragment;
import com.lorlano.base.ResendCountDownTimer;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.widget.ClearEditText;

import app.account2.RegisterActions;
import app.account2.RegisterPresenter;

import app.view.settings.RegisterView;

import util.AppUtil;

import analytics.PageTracker;

import java.util.Map;

public class RegisterSetPwdFragment extends BaseTitleFragment implements RegisterView {

    @BindView(R.id.view_animator)
    ViewAnimator mViewAnimator;

    @BindView(R.id.et_phone_number)
    EditText mEtPhone;
    @BindView(R.id.btn_get_auth_code)
    Button mBtnGetAuthCode;

    @BindView(R.id.tv_agree_protocol)
    TextView mTvAgreeProtocol;
    @BindColor(R.color.color_light_red)
    int mLightColorRed;

    @BindView(R.id.tv_auth_code_send)
    TextView mTvAuthCodeSend;
    @BindString(R.string.auth_code_send_format)
    String mAuthCodeSendFormat;

    @BindView(R.id.et_code_1)
    EditText mEtCode1;
    @BindView(R.id.et_code_2)
    EditText mEtCode2;
    @BindView(R.id.et_code_3)
    EditText mEtCode3;
    @BindView(R.id.et_code_4)
    EditText mEtCode4;
    @BindView(R.id.et_code_5)
    EditText mEtCode5;
    @BindView(R.id.et_code_6)
    EditText mEtCode6;

    @BindView(R.id.tv_get_auth_code_again)
    TextView mTvGetAuthCodeAgain;

    @BindView(R.id.tv_register_number)
    TextView mTvRegisterNumber;
    @BindString(R.string.register_account_number)
    String mRegisterNumberFormat;

    @BindView(R.id.et_set_pwd)
    ClearEditText mEtSetPwd;
    private RegisterInfo registerInfo;
    /**
     * Created in initPage around the get-again view. It is started when page 1 opens moving
     * forward or on a resend, and stopped when the code is complete or in enableGetAuthCode.
     */
    private ResendCountDownTimer authCodeTimer;
    /**
     * Mirrors the ViewAnimator child index. showStep, goBack and onDestroyView keep the two aligned.
     */
    private int step;
    private RegisterActivity activity;
    private RegisterActions presenter;
    InputMethodManager inputMethodManager;

    public static RegisterSetPwdFragment newInstance(RegisterActivity activity) {
        return new RegisterSetPwdFragment();
    }

    /**
     * Does nothing when already on showStep, so repeating a call neither replays animations nor
     * restarts the timer. direction true picks the open animations and false the close ones. For
     * page 1 the same flag is passed as requestAuthCode, so coming back from page 2 via goBack,
     * which calls showStep(1, false), clears the boxes but leaves the timer alone.
     */
    private void showStep(int showStep, boolean direction) {
        if (step != showStep) {
            step = showStep;
            mViewAnimator.setInAnimation(activity, direction
                    ? R.anim.activity_open_enter : R.anim.activity_close_in);
            mViewAnimator.setOutAnimation(activity, direction
                    ? R.anim.activity_open_out : R.anim.activity_close_out);
            mViewAnimator.setDisplayedChild(step);
            switch (step) {
                case 1:
                    showAuthCodeInput(direction);
                    break;
                case 2:
                    showRegisterNumber();
                    break;
                // Pages 0 and 3, and any other index, hide the keyboard using the password field's
                // window token.
                default:
                    inputMethodManager.hideSoftInputFromWindow(mEtSetPwd.getWindowToken(), 0);
                    break;
            }
        }
    }

    private void showRegisterNumber() {
        // loginPhone is set in showAuthCodeSent before page 1 is reached, so it is filled in by
        // the time page 2 shows.
        String registerNumber = String.format(mRegisterNumberFormat, registerInfo.loginPhone);
        // The highlight arguments are offset 7 and text length minus 7; a 20-character string
        // gives 7 and 13.
        mTvRegisterNumber.setText(AppUtil.colorText(registerNumber, mLightColorRed, 7, registerNumber.length() - 7));
        inputMethodManager.showSoftInput(mEtSetPwd, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Called after every change in any box, including the clears done by showAuthCodeInput. It
     * only acts once all six boxes are non-empty.
     */
    private void onCodeEntered() {
        String[] codes = new String[]{mEtCode1.getText().toString(), mEtCode2.getText().toString(), mEtCode3.getText().toString(),
                mEtCode4.getText().toString(), mEtCode5.getText().toString(), mEtCode6.getText().toString()};
        StringBuilder builder = new StringBuilder(6);
        boolean allEntered = true;
        for (int i = 0; i < codes.length; i++) {
            builder.append(codes[i]);
            // The first empty box ends the scan and the partial builder is discarded. For example,
            // boxes "1", "2", "" stop at index 2.
            if (TextUtils.isEmpty(codes[i])) {
                allEntered = false;
                break;
            }
        }
        if (allEntered) {
            registerInfo.authCode = builder.toString();
            // The timer is cancelled and then its onFinish is called directly, so its finishing
            // behaviour runs now instead of after the countdown.
            authCodeTimer.cancel();
            authCodeTimer.onFinish();
            showStep(2, true);
        }
    }

    /**
     * Resets the boxes and focuses the first so entry starts over. Each setText("") fires
     * onCodeEntered, which does nothing while a box is empty.
     */
    private void showAuthCodeInput(boolean requestAuthCode) {
        mEtCode1.setText("");
        mEtCode2.setText("");
        mEtCode3.setText("");
        mEtCode4.setText("");
        mEtCode5.setText("");
        mEtCode6.setText("");
        mEtCode1.requestFocus();
        // Uses the text now in the phone field, which showAuthCodeSent has just copied to
        // loginPhone.
        String authCodeSend = String.format(mAuthCodeSendFormat, mEtPhone.getText().toString());
        mTvAuthCodeSend.setText(AppUtil.colorText(authCodeSend, mLightColorRed, 7, authCodeSend.length() - 7));
        // The countdown restarts only on a forward move or a resend.
        if (requestAuthCode) {
            authCodeTimer.start();
        }
        inputMethodManager.showSoftInput(mEtCode1, InputMethodManager.SHOW_FORCED);
    }

    private void bindCodeInputs() {
        // Make the code boxes square once the first one has been measured.
        mEtCode1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The width is used as the height, so each box becomes at least as tall as it is
                // wide.
                int height = mEtCode1.getMeasuredWidth();
                mEtCode1.setMinimumHeight(height);
                mEtCode2.setMinimumHeight(height);
                mEtCode3.setMinimumHeight(height);
                mEtCode4.setMinimumHeight(height);
                mEtCode5.setMinimumHeight(height);
                mEtCode6.setMinimumHeight(height);
                // Removed after the first pass so later layouts do not apply it again.
                mEtCode1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mEtCode1.addTextChangedListener(new CodeInputWatcher(R.id.et_code_1));
        mEtCode2.addTextChangedListener(new CodeInputWatcher(R.id.et_code_2));
        mEtCode3.addTextChangedListener(new CodeInputWatcher(R.id.et_code_3));
        mEtCode4.addTextChangedListener(new CodeInputWatcher(R.id.et_code_4));
        mEtCode5.addTextChangedListener(new CodeInputWatcher(R.id.et_code_5));
        mEtCode6.addTextChangedListener(new CodeInputWatcher(R.id.et_code_6));
    }

    /**
     * One watcher per box, told which box it watches by view id. When its box holds exactly one
     * character, it moves focus to the next box, and every change rechecks whether the whole code
     * is complete. Box 6 has no next box, so it only triggers the check. A box holding two
     * characters does not move focus.
     */
    protected class CodeInputWatcher implements TextWatcher {

        private int viewId;

        public CodeInputWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean full = (s.length() == 1);
            switch (viewId) {
                case R.id.et_code_1:
                    if (full) {
                        mEtCode2.requestFocus();
                    }
                    break;
                case R.id.et_code_2:
                    if (full) {
                        mEtCode3.requestFocus();
                    }
                    break;
                case R.id.et_code_3:
                    if (full) {
                        mEtCode4.requestFocus();
                    }
                    break;
                case R.id.et_code_4:
                    if (full) {
                        mEtCode5.requestFocus();
                    }
                    break;
                case R.id.et_code_5:
                    if (full) {
                        mEtCode6.requestFocus();
                    }
                    break;
            }
            onCodeEntered();
        }
    }

    private void requestAuthCodeAgain() {
        // Stays disabled until enableGetAuthCode re-enables it, so repeated taps don't start
        // overlapping checks.
        mTvGetAuthCodeAgain.setEnabled(false);
        // Goes through the same registered-check path as the get-code button, so a resend also
        // passes through showPhoneRegistered and showAuthCodeSent.
        String phoneNumber = mEtPhone.getText().toString();
        presenter.checkPhoneRegistered(phoneNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings up the keyboard for the phone field each time the page resumes.
        inputMethodManager.showSoftInput(mEtPhone, InputMethodManager.SHOW_FORCED);
        PageTracker.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    public void showSettings(Map<String, String> settings) {
    }

    @Override
    public void showPhoneRegistered(boolean registered) {
        // Only an unregistered number gets a code; for a registered one nothing happens here.
        if (!registered) {
            presenter.sendAuthCode(mEtPhone.getText().toString());
        }
    }

    @Override
    public void showData(Object data) {
    }

    @Override
    protected void initTitleBar() {
        setTitleVisible(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a RegisterActivity. initPage, showStep, goBack and the
        // click handler all use this reference.
        activity = (RegisterActivity) getActivity();
    }

    @Override
    public void showAuthCodeSent(boolean sent) {
        if (sent) {
            registerInfo.loginPhone = mEtPhone.getText().toString();
            // showStep returns early when step is already 1, so on a resend the input page is
            // reset here directly.
            if (step == 1) showAuthCodeInput(true); // 重新获取验证码：重新计时
            showStep(1, true);
        }
    }

    @Override
    public void enableGetAuthCode() {
        // Re-enables the get-again text and stops the countdown.
        mTvGetAuthCodeAgain.setEnabled(true);
        authCodeTimer.cancel();
    }

    public void goBack() {
        // Checks the animator's displayed child rather than step. On page 0 the host activity is
        // closed.
        if (mViewAnimator.getDisplayedChild() == 0) {
            activity.finish();
        } else {
            showStep(step - 1, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Applies step to the animator before step is reset to 0.
        mViewAnimator.setDisplayedChild(step);
        step = 0;
    }

    @Override
    protected void initPage() {
        registerInfo = activity.getRegisterInfo();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes 50 * 1000 = 50000 and 1000 to the timer, together with the view it drives.
        authCodeTimer = new ResendCountDownTimer(mTvGetAuthCodeAgain, 50 * 1000, 1000);
        // Runs after the timer is created, because the watchers it installs end in onCodeEntered,
        // which uses authCodeTimer.
        bindCodeInputs();
        String registerProtocol = mTvAgreeProtocol.getText().toString();
        // Highlight offsets are 2 and length minus 2; a 12-character text gives 2 and 10.
        mTvAgreeProtocol.setText(AppUtil.colorText(registerProtocol, mLightColorRed, 2, registerProtocol.length() - 2));
        presenter = new RegisterPresenter(this);

    }

    @OnCheckedChanged(R.id.cb_agree_protocol)
    protected void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // The get-code button is usable only while the protocol box is checked.
        mBtnGetAuthCode.setEnabled(isChecked);
    }

    @OnClick({R.id.btn_goto_input_info, R.id.tv_get_auth_code_again, R.id.btn_get_auth_code, R.id.btn_set_pwd, R.id.iv_pwd_visible})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_input_info:
                // Hands over to the host's page 2 through switchFragment.
                activity.switchFragment(2);
                break;
            case R.id.tv_get_auth_code_again:
                requestAuthCodeAgain();
                break;
            case R.id.btn_get_auth_code:
                String phoneNumber = mEtPhone.getText().toString();
                presenter.checkPhoneRegistered(phoneNumber);
                break;
            case R.id.btn_set_pwd:
                String pwd = mEtSetPwd.getText().toString();
                // Empty passwords and those shorter than six characters show a toast and stay on
                // page 2. Any password of six or more characters is stored and page 3 opens.
                if (TextUtils.isEmpty(pwd)) {
                    showToast(activity.getString(R.string.input_pwd));
                    return;
                }
                if (pwd.length() < 6) {
                    showToast(getString(R.string.input_pwd_6_18));
                    return;
                }
                registerInfo.pwd = pwd;
                showStep(3, true);
                break;
            case R.id.iv_pwd_visible:
                // The selected state tracks visibility: selected means plain text (no
                // transformation) and unselected means masked.
                final boolean show = !view.isSelected();
                view.setSelected(show);
                mEtSetPwd.setTransformationMethod(show
                        ? null : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the transformation is swapped.
                mEtSetPwd.setSelection(mEtSetPwd.getText().length());
                break;
        }
    }
}
