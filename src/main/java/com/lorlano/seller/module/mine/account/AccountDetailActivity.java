/*
 * Shows two paged tabs of account history, transactions and withdrawals, each backed by its own
 * MoneyRecordAdapter and by the refresh layout at the same index. onCreate loads page 1 of both
 * tabs. Pull-to-refresh reloads page 1 of one tab through loadData, and loadMore asks for the next
 * page based on that tab's current item count. The presenter returns pages through
 * showTransRecords and showWithDrawRecords, which fill the adapter and tell the refresh layout
 * whether more may follow. Tapping a withdrawal opens a reapply dialog. A successful reapply
 * reloads withdrawals and makes leaving this screen send RESULT_REFRESH to AccountActivity.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindArray;

import com.lorlano.base.BaseTabRefreshRecyclerActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;

import app.view.mine.MineRecordView;

import app.wallet.RecordListActions;
import app.wallet.RecordListPresenter;

import dq.MoneyRecordAdapter;

import util.ActivityNavigator;

import java.util.List;

/**
 * 账户明细
 */

public class AccountDetailActivity extends BaseTabRefreshRecyclerActivity implements MineRecordView<Object> {

    /**
     * Tab titles. Their order must match the adapter and refresh layout indexes 0 and 1.
     */
    @BindArray(R.array.account_detail_array)
    String[] mAccountDetailArray;

    /**
     * Page size, used both for the request and for deciding whether another page may exist.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 提现失败重新提交
     */
    private static final int REQUEST_WITHDRAW = 1000;

    private RecordListActions presenter;
    private MoneyRecordAdapter transRecordAdapter;
    private MoneyRecordAdapter withDrawAdapter;
    /**
     * The index is the tab position: 0 is transactions and 1 is withdrawals.
     */
    private RecyclerView.Adapter[] adapters;
    private boolean refreshNeeded;//返回时是否通知账户页刷新

    /**
     * Built once, lazily, from getAdapter. Only the withdrawal adapter gets a click listener.
     */
    private void initAdapters() {
        transRecordAdapter = new MoneyRecordAdapter<>(this, 1);
        withDrawAdapter = new MoneyRecordAdapter<>(this, 2);
        withDrawAdapter.setListener(new MoneyRecordAdapter.OnItemClickListener<WithDrawRecord>() {
            @Override
            public void onItemClick(View view, WithDrawRecord record) {
                // The record's reason text becomes the dialog message.
                showReapplyDialog(record.reason);
            }
        });
        adapters = new RecyclerView.Adapter[]{transRecordAdapter, withDrawAdapter};
    }

    /**
     * 提现重新申请
     */
    private void showReapplyDialog(String message) {
        DialogUtils.DialogButtonListener listener = new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String text, View view) {
                // Uses REQUEST_WITHDRAW so that onActivityResult can tell this return apart from
                // others.
                ActivityNavigator.startActivityForResult(AccountDetailActivity.this, WithDrawActivity.class, REQUEST_WITHDRAW);
            }
        };
        new DialogUtils.MessageDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.reapply), listener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    private void finishWithResult() {
        // The result must be set before finish so that AccountActivity receives it.
        if (refreshNeeded) setResult(AccountActivity.RESULT_REFRESH);
        finish();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(int position) {
        // The guard makes the adapters exist whichever tab asks first. loadMore and both show
        // methods index into them and would fail if they were still null.
        if (adapters == null) {
            initAdapters();
        }
        return adapters[position];
    }

    @Override
    public void showTransRecords(List<TransRecord> records, boolean refresh) {
        // A null list and an empty list count the same.
        boolean hasRecords = records != null && records.size() > 0;
        if (hasRecords) {
            // On refresh the old items are cleared before the new records go in; otherwise the
            // records are appended. With no records, the adapter is left untouched.
            if (refresh) transRecordAdapter.clear();
            transRecordAdapter.addItems(records);
        }
        if (refresh) {
            refreshLayouts[0].refreshComplete();
            // Load-more is enabled only when the first page brought at least one record.
            refreshLayouts[0].setLoadMoreEnable(hasRecords);
        }
        // More is reported only for a full page. For example, 10 records means more may exist, and
        // 7 means this was the last page. This applies to both refresh and load-more calls.
        refreshLayouts[0].loadMoreComplete(hasRecords && records.size() == PAGE_SIZE);
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    protected String[] getTabTitles() {
        return mAccountDetailArray;
    }

    @Override
    protected void loadData(int tab) {
        // Tab 0 is transactions and tab 1 withdrawals. Other values load nothing.
        switch (tab) {
            case 0:
                // true marks a refresh, so showTransRecords clears the adapter before adding.
                presenter.loadTransRecords(1, PAGE_SIZE, true);
                break;
            case 1:
                presenter.loadWithdrawRecords(1, PAGE_SIZE, true);
                break;
        }
    }

    @Override
    public void showWithDrawRecords(List<WithDrawRecord> records, boolean refresh) {
        boolean hasRecords = records != null && records.size() > 0;
        if (hasRecords) {
            if (refresh) withDrawAdapter.clear();
            withDrawAdapter.addItems(records);
        }
        if (refresh) {
            refreshLayouts[1].refreshComplete();
            refreshLayouts[1].setLoadMoreEnable(hasRecords);
        }
        refreshLayouts[1].loadMoreComplete(hasRecords && records.size() == PAGE_SIZE);
    }

    @Override
    protected void loadMore(int tab) {
        // getNextPage derives the page number from the number of items this tab already holds and
        // from PAGE_SIZE.
        int page = getNextPage(adapters[tab].getItemCount(), PAGE_SIZE);
        switch (tab) {
            case 0:
                // false means the results are appended to the current list.
                presenter.loadTransRecords(page, PAGE_SIZE, false);
                break;
            case 1:
                presenter.loadWithdrawRecords(page, PAGE_SIZE, false);
                break;
        }
    }

    @Override
    protected void initViews() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar back button goes through finishWithResult so that a pending
                // refresh signal is not lost.
                finishWithResult();
            }
        };
        setTitleWithBack(getString(R.string.account_detail), listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WITHDRAW && resultCode == AccountActivity.RESULT_REFRESH) {//重新提交提现申请，提现明细需要刷新
            // Only the withdrawal tab is reloaded. refreshNeeded then makes finishWithResult pass
            // RESULT_REFRESH on exit.
            presenter.loadWithdrawRecords(1, PAGE_SIZE, true);
            refreshNeeded = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate and before both initial loads. loadData
        // and loadMore assume it exists.
        presenter = new RecordListPresenter(this);
        presenter.loadTransRecords(1, PAGE_SIZE, true);
        presenter.loadWithdrawRecords(1, PAGE_SIZE, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the result before the default back handling runs.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
