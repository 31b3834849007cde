/*
 * Loads paged trade and withdrawal records through a BankApi and hands each page to a
 * MineRecordView together with the refresh flag. The two methods differ in feedback. Trade loads
 * show a loading indicator only on refresh, while withdrawal loads never show one and report
 * errors with showError.
 */
package app.wallet;

import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;

import app.bank.BankApi;
import app.view.mine.MineRecordView;
import network.ResultCallback;
import presenter.BasePresenter;

import java.util.List;

public class RecordListPresenter extends BasePresenter implements RecordListActions {
    private MineRecordView view;
    private BankApi repository;

    public RecordListPresenter(MineRecordView view) {
        super(view);
        this.view = view;
        repository = new BankApi();
    }

    @Override
    public void loadTransRecords(int pageIndex, int pageSize, final boolean refresh) {
        // The indicator is started only for a refresh, so success hides it under the same
        // condition to keep the pair balanced.
        if (refresh) {
            showLoading("");
        }
        repository.loadTradeRecords(pageIndex, pageSize, new ResultCallback<List<TransRecord>>() {
            @Override
            public void onError(String data) {
                RecordListPresenter.this.onError(data);
            }

            @Override
            public void handleSuccess(List<TransRecord> data) {
                if (refresh) {
                    hideLoading();
                }
                view.showTransRecords(data, refresh);
            }
        });
    }

    @Override
    public void loadWithdrawRecords(int pageIndex, int pageSize, final boolean refresh) {
        // Errors go to showError directly rather than to the presenter's onError.
        repository.loadWithdrawRecords(pageIndex, pageSize, new ResultCallback<List<WithDrawRecord>>() {
            @Override
            public void onError(String data) {
                showError(data);
            }

            @Override
            public void handleSuccess(List<WithDrawRecord> data) {
                view.showWithDrawRecords(data, refresh);
            }
        });
    }
}
