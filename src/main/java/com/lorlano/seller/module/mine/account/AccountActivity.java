/*
 * Shows the seller's account screen: balance, total withdrawn and a bank card figure taken from an
 * AccountPresenter, plus links to the detail list, withdrawal and bank card pages. initData builds
 * the presenter and asks for the account. The presenter answers through showData, which casts the
 * data to Account and fills the views. Every child screen is started with request code 0, and
 * onActivityResult ignores the code, so whichever child returns RESULT_REFRESH triggers a fresh
 * loadAccount.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.mine.Account;
import com.lorlano.widget.SettingItemView;

import app.view.mine.MineView;

import app.mine.AccountPresenter;
import app.mine.AccountActions;

import util.ActivityNavigator;

/**
 * 我的账户
 */
public class AccountActivity extends BaseTitleActivity implements MineView {

    /**
     * Created in initData. onActivityResult reuses it, so it must exist before any child screen
     * returns.
     */
    private AccountActions presenter;

    @BindView(R.id.tv_remaining)
    TextView mTvRemaining;

    @BindView(R.id.siv_tixian_sum)
    SettingItemView mSivTixianSum;

    @BindView(R.id.siv_mine_bank_card)
    SettingItemView mSivBankCard;

    /**
     * Shared reload signal: AccountDetailActivity and BankCardListActivity set it on exit when
     * something changed.
     */
    public static final int RESULT_REFRESH = 10000;

    public void showAccount(Account account) {
        String doubleFormat = getString(R.string.money_format);
        // Both money amounts use the money_format resource, while bankNum uses its own
        // bank_num_format pattern.
        mTvRemaining.setText(String.format(doubleFormat, account.balance));
        mSivTixianSum.setRightMsg(String.format(doubleFormat, account.tixianSum));
        TextView rightTextView = mSivTixianSum.getRightMsgView();
        // The withdrawn total's value text is turned red through the TextView the row exposes.
        rightTextView.setTextColor(Color.RED);
        String numFormat = getString(R.string.bank_num_format);
        mSivBankCard.setRightMsg(String.format(numFormat, account.bankNum));
    }

    @Override
    public void showData(Object data) {
        // The cast assumes the presenter only ever delivers an Account here; any other type throws
        // ClassCastException.
        showAccount((Account) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_account;
    }

    @Override
    protected void initData() {
        presenter = new AccountPresenter(this);
        presenter.loadAccount();
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.mine_account);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 0, like the other child screens; the code is not checked when
                // the screen returns.
                ActivityNavigator.startActivityForResult(AccountActivity.this, AccountDetailActivity.class, 0);
            }
        };
        setRightTextAction(getString(R.string.detail), listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches by result code alone, so a refresh signal from the detail, withdrawal or bank
        // card screen reloads the account.
        if (resultCode == RESULT_REFRESH) {
            presenter.loadAccount();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_withdraw, R.id.siv_mine_bank_card})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                ActivityNavigator.startActivityForResult(this, WithDrawActivity.class, 0);
                break;
            case R.id.siv_mine_bank_card:
                ActivityNavigator.startActivityForResult(this, BankCardListActivity.class, 0);
                break;
        }
    }

}
