/*
 * Loads the default bank card and submits withdrawals, reporting to a BankCardView. The card comes
 * from a ShopBankApi made per call. Withdrawals go through the presenter's BankApi after an amount
 * check.
 */
package app.wallet;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.BankCard;

import app.bank.BankApi;
import app.bank.ShopBankApi;
import app.view.mine.BankCardView;
import network.ResultCallback;
import presenter.BasePresenter;

/**
 * This class implements the handlers of loading the bank card
 * and submitting a withdrawal
 */
public class WithdrawPresenter extends BasePresenter implements WithdrawActions {
    private BankCardView view;
    private BankApi repository;

    public WithdrawPresenter(BankCardView view) {
        super(view);
        this.view = view;
        repository = new BankApi();
    }

    @Override
    public void loadBankCard() {
        // Loading is shown for the lookup and hidden just before the card is handed to the view.
        showLoading("");
        ShopBankApi shopBankApi = new ShopBankApi();
        shopBankApi.loadDefaultBankCard(new ResultCallback<BankCard>() {
            @Override
            public void handleSuccess(BankCard data) {
                hideLoading();
                view.showBankCard(data);
            }

            @Override
            public void onError(String data) {
                WithdrawPresenter.this.onError(data);
            }
        });
    }

    @Override
    public void submitWithdraw(String bankNo, double money) {
        // Accepted amounts run from 200 to 2000 inclusive. For example, 199.99 and 2000.01 are
        // rejected with an error and send no request, while 200 and 2000 are submitted.
        if (money < 200) {
            showErrorRes(R.string.must_large_200);
        } else if (money > 2000) {
            showErrorRes(R.string.largest_200);
        } else {
            showLoadingRes(R.string.submitting);
            repository.withdrawToBank(bankNo, money, new ResultCallback<Object>() {
                @Override
                public void handleSuccess(Object data) {
                    hideLoading();
                    view.showData(data);
                }

                @Override
                public void onError(String data) {
                    WithdrawPresenter.this.onError(data);
                }
            });
        }
    }
}
