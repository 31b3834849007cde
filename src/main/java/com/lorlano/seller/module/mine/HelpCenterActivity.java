/*
 * Lists help questions ten at a time in a refreshable paged list. The refreshing flag is set
 * before each request and read in showQuestions to choose between replacing and appending rows.
 * The first load happens in initData, which also pads the content sideways.
 */
package com.lorlano.seller.module.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.BindDimen;

import com.lorlano.base.BaseRefreshRecyclerActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.mine.Question;

import app.base.BaseView;
import app.mine.HomeFeedPresenter;
import app.mine.HomeFeedActions;
import app.ui.help.HelpAdapter;

import java.util.List;

/**
 * <pre>
 * 帮助中心
 * </pre>
 */
public class HelpCenterActivity extends BaseRefreshRecyclerActivity implements BaseView {

    /**
     * A response of exactly 10 rows lets load-more go on.
     */
    private static final int PAGE_SIZE = 10;

    @BindDimen(R.dimen.default_padding)
    int mPadding;

    /**
     * True for the first load and for refreshes, false for load-more.
     */
    private boolean refreshing;
    private HelpAdapter adapter;
    private HomeFeedActions presenter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new HelpAdapter(this);
        return adapter;
    }

    public void showQuestions(List<Question> questions) {
        boolean hasContents = questions != null && questions.size() > 0;

        if (hasContents) {
            if (refreshing) {
                adapter.clear();
            }
            adapter.addItems(questions);
        }

        // refresh完成并更新load more状态
        if (refreshing) {
            refreshLayout.refreshComplete();
            refreshLayout.setLoadMoreEnable(hasContents);
        }
        // Settled after every response: 10 rows keep load-more on, and 4 rows or none end it.
        refreshLayout.loadMoreComplete(hasContents && questions.size() == PAGE_SIZE);
    }

    @Override
    public void showData(Object data) {
        // Unchecked cast: data is expected to be a List of Question.
        showQuestions((List<Question>) data);
    }

    @Override
    protected void onRefresh() {
        refreshing = true;
        presenter.loadQuestions(1, PAGE_SIZE, refreshing);
    }

    @Override
    protected void onLoadMore() {
        refreshing = false;
        // The next page number is derived from the rows already shown.
        int nextPage = getNextPage(adapter.getItems(), PAGE_SIZE);
        presenter.loadQuestions(nextPage, PAGE_SIZE, refreshing);
    }

    @Override
    protected void initData() {
        super.initData();
        // Adds the default padding on the left and right only.
        findViewById(R.id.fl_content).setPadding(mPadding, 0, mPadding, 0);
        refreshing = true;
        presenter = new HomeFeedPresenter(this);
        // The presenter's flag is false here, but refreshing is true, so the first response is
        // handled as a refresh.
        presenter.loadQuestions(1, PAGE_SIZE, false);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.help_center);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Closes whichever state is active when loading ends, leaving load-more able to try again.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else if (refreshLayout.isLoadingMore()) {
            refreshLayout.loadMoreComplete(true);
        }
    }
}
