/*
 * Loads account info through its own BankApi instance and hands the resulting Account to a
 * MineView, with a loading indicator around the request.
 */
package app.mine;

import com.lorlano.seller.data.bean.mine.Account;

import app.bank.BankApi;
import app.view.mine.MineView;
import network.ResultCallback;
import presenter.BasePresenter;

public class AccountPresenter extends BasePresenter implements AccountActions {
    private MineView view;
    private BankApi repository;

    public AccountPresenter(MineView view) {
        super(view);
        this.view = view;
        repository = new BankApi();
    }

    @Override
    public void loadAccount() {
        // The indicator is hidden before the view gets the data. On failure the presenter's shared
        // onError takes over.
        showLoading("");
        repository.loadAccountInfo(new ResultCallback<Account>() {
            @Override
            public void handleSuccess(Account data) {
                hideLoading();
                view.showData(data);
            }

            @Override
            public void onError(String data) {
                AccountPresenter.this.onError(data);
            }
        });
    }

    @Override
    public void release() {

    }
}
