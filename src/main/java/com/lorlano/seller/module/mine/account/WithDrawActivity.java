/*
 * Withdrawal screen: on start it asks a WithdrawPresenter for the bank card, shows it with the
 * number masked, and lets the user pick another one from BankCardListActivity. The withdraw button
 * parses the typed amount and submits it with the held card's id. After showData, the success
 * screen opens, and its return closes this screen. Every finish() here goes through
 * finishWithResult. That method tells the caller to refresh only if a card refresh or a withdrawal
 * happened while this screen was open.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.BankCard;
import com.lorlano.widget.EditItemView;

import app.view.mine.BankCardView;

import app.wallet.WithdrawActions;
import app.wallet.WithdrawPresenter;

import util.ActivityNavigator;

/**
 * 提现界面
 */
public class WithDrawActivity extends BaseTitleActivity implements BankCardView<Object> {

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;

    @BindView(R.id.tv_card_type)
    TextView mTvCardDesc;

    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;

    @BindView(R.id.tv_trans_hint)
    TextView mTvTransHint;

    @BindView(R.id.eiv_trans_amount)
    EditItemView mEivTransAmount;

    /**
     * Request codes that tell the two child screens apart in onActivityResult.
     */
    private static final int REQUEST_SELECT_CARD = 5000;
    private static final int REQUEST_WITHDRAW_SUCCESS = 5002;

    /**
     * The only card that submitWithdraw will use. It stays null until showBankCard gets a card
     * with a non-empty bandNo.
     */
    private BankCard bankCard;

    private WithdrawActions presenter;

    /**
     * Set once the card list reports a refresh or a withdrawal succeeds. It is read only by
     * finishWithResult.
     */
    private boolean needSetResult;

    /**
     * Called with the loaded or picked card. A null card, or one with an empty bandNo, clears the
     * three card fields and asks the user to bind a card. No card is kept, so submitWithdraw
     * will not submit.
     */
    @Override
    public void showBankCard(BankCard bankCard) {
        if(bankCard == null || TextUtils.isEmpty(bankCard.bandNo)) {
            this.bankCard = null;
            mTvBankName.setText("");
            mTvCardDesc.setText("");
            mTvCardNumber.setText("");
            showBindBankDialog();
        } else {
            this.bankCard = bankCard;
            mTvBankName.setText(bankCard.bankName);
            mTvCardDesc.setText(bankCard.getCardType());
            mTvCardNumber.setText(maskCardNumber(bankCard.bandNo));
        }
    }

    @Override
    public void showData(Object o) {
        // Any showData call opens the success screen for a result. Its return is handled under
        // REQUEST_WITHDRAW_SUCCESS whatever result code it carries.
        ActivityNavigator.startActivityForResult(this, WithDrawSuccessActivity.class, REQUEST_WITHDRAW_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.rl_bank_card, R.id.tv_withdraw})
    protected void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.rl_bank_card:
                openCardList();
                break;

            case R.id.tv_withdraw:
                submitWithdraw();
                break;
        }
    }

    private void openCardList() {
        Bundle bundle = new Bundle();
        // Flag for the card list, telling it to return a chosen card instead of only listing
        // cards.
        bundle.putBoolean("key_select_card", true);
        ActivityNavigator.startActivityForResult(this, BankCardListActivity.class, bundle, REQUEST_SELECT_CARD);
    }

    private void submitWithdraw() {
        String strTrans = mEivTransAmount.getMiddleText();
        if(TextUtils.isEmpty(strTrans)) {
            // An empty field stops here, before the amount is parsed or the card is checked.
            showToast(getString(R.string.wtidraw_no_null));
        } else {
            double tranAmount;
            try {
                // There is no range check here: "0" parses to 0.0 and "12.5" to 12.5, and either
                // goes to the presenter as is.
                tranAmount = Double.parseDouble(strTrans);
            } catch (NumberFormatException e) {
                // such as "." alone: no amount was given
                showToast(getString(R.string.wtidraw_no_null));
                return;
            }
            if(bankCard != null) {
                // Sends the card's bandCardId, not its displayed number, together with the parsed
                // amount.
                presenter.submitWithdraw(bankCard.bandCardId, tranAmount);
            } else {
                showToast(getString(R.string.select_withdraw_card));
            }
        }
    }

    private void finishWithResult() {
        if(needSetResult) {
            // The calling screen receives RESULT_REFRESH only after a change. Otherwise no result
            // is set before finishing.
            setResult(AccountActivity.RESULT_REFRESH);
        }
        finish();
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadBankCard. The loaded card comes back through
        // showBankCard.
        presenter = new WithdrawPresenter(this);
        presenter.loadBankCard();
        String hint = mTvTransHint.getText().toString();
        // The layout's hint text is used as a format string and both of its arguments are 0.0. For
        // example, a "%.2f" placeholder would render as "0.00".
        mTvTransHint.setText(String.format(hint, 0.00, 0.00));
        // Digits with a decimal point, and no sign flag, so a minus sign cannot be typed.
        mEivTransAmount.setMiddleEtInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private String maskCardNumber(String cardNumber) {
        String formatCard = "%s *** **** **** %s";
        if(!TextUtils.isEmpty(formatCard) && cardNumber.length() == 19) {
            // Only 19-character numbers are masked. "1234567890123456789" becomes "1234 *** ****
            // **** 6789", since substring(15) is the last four characters. Any other length is
            // shown unmasked.
            return String.format(formatCard, cardNumber.substring(0, 4), cardNumber.substring(15));
        }
        return cardNumber;
    }

    @Override
    protected void initTitle() {
        setTitleWithBack(getString(R.string.withdraw), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow goes through finishWithResult, so the caller still gets
                // RESULT_REFRESH after a change.
                finishWithResult();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQUEST_SELECT_CARD:
                if(resultCode == BankCardListActivity.RESULT_CARD_SELECTED) {
                    // The chosen card travels as a Parcelable under "key_result_card". An empty
                    // one makes showBankCard ask again for a card to be bound.
                    showBankCard((BankCard) data.getParcelableExtra("key_result_card"));
                } else if(resultCode == AccountActivity.RESULT_REFRESH) {
                    // The card list changed the cards, so the caller must refresh too, and this
                    // screen reloads its card.
                    needSetResult = true;
                    presenter.loadBankCard();
                }
                break;

            case REQUEST_WITHDRAW_SUCCESS:
                // Reached however the success screen was left. This screen closes and reports a
                // refresh.
                needSetResult = true;
                finishWithResult();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key also reports RESULT_REFRESH when needed, before the default back
            // handling runs.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBindBankDialog() {
        new DialogUtils.MessageDialogBuilder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.goto_bind_bank_car)
                .setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String text, View clickedView) {
                        // Confirm opens the card list in select mode. A card picked there returns
                        // through REQUEST_SELECT_CARD.
                        openCardList();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String text, View clickedView) {
                        // Cancel leaves the withdrawal screen, since nothing can be submitted
                        // without a card.
                        finishWithResult();
                    }
                })
                .create()
                .show();
    }
}
