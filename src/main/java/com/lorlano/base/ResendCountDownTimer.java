/*
 * Shows a resend countdown on a TextView. The first tick saves the current text and makes the view
 * unclickable and grey, and each tick shows the whole seconds left. onFinish restores the saved
 * text, clickability and a red background.
 */
package com.lorlano.base;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lorlano.seller.R;

// 获取验证码重发 倒计时
public class ResendCountDownTimer extends CountDownTimer {

    private static final String FORMAT_RESEND_HINT = "(%d)秒后可重新获取";
    private TextView textView;
    private String originalText;

    public ResendCountDownTimer(@NonNull TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setClickable(true);
        textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.color_light_red));
        textView.setText(originalText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is clickable only on the first tick, so the original text is saved once per
        // run.
        if (textView.isClickable()) {
            originalText = textView.getText().toString();
            textView.setClickable(false);
            textView.setBackgroundColor(textView.getContext().getResources().getColor(R.color.color_gray_text));
        }
        // Integer division rounds down: 59800 ms left shows 59.
        String hint = String.format(FORMAT_RESEND_HINT, millisUntilFinished / 1000);
        textView.setText(hint);
    }
}
