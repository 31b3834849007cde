/*
 * Lists members in a refreshable, paged list of 20 per request, and a tap opens
 * MemberDetailActivity with that Member. The refreshing flag is set before every request and read
 * in showMembers to choose between replacing rows and appending them, and how to settle the frame.
 * Page start and end are reported to PageTracker on resume and pause.
 */
package com.lorlano.seller.module.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorlano.base.PullRefreshFragment;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.member.Member;

import com.lorlano.base.OnItemClickListener;

import analytics.PageTracker;

import app.member.MemberListPresenter;
import app.member.MemberListActions;
import app.ui.member.MemberListAdapter;
import app.view.memberrecord.MemberRecordView;

import util.ActivityNavigator;

import java.util.List;

/**
 * 用户
 */
public class MemberListFragment extends PullRefreshFragment implements MemberRecordView {

    /**
     * A response of exactly this many rows means more may follow.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * True for the first load and for pull-to-refresh, false for load-more; it describes the most
     * recent request sent.
     */
    private boolean refreshing;
    private MemberListAdapter adapter;
    private MemberListActions presenter;

    public static MemberListFragment newInstance() {
        return new MemberListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name.
        PageTracker.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this.getClass().getName());
    }

    @Override
    protected boolean hasScrollListener() {
        return true;
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView recyclerView, int newState) {
        // The adapter is marked setLoading whenever the list is not idle, and unmarked once scrolling
        // stops.
        adapter.setLoading(newState != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the first load as a refresh for showMembers, while the presenter itself gets false
        // as its flag.
        refreshing = true;
        presenter = new MemberListPresenter(this);
        presenter.loadMembers(1, PAGE_SIZE, false);
    }

    @Override
    protected void initTitleBar() {
        setTitleRes(R.string.menber_manager);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Kept in a field because paging and scroll state read it later.
        adapter = new MemberListAdapter(getContext());
        adapter.setListener(new OnItemClickListener<Member>() {
            @Override
            public void onItemClick(View view, int position, Member data) {
                Bundle bundle = new Bundle();
                // The tapped Member goes to the detail screen as a Parcelable under its extra key.
                bundle.putParcelable(MemberDetailActivity.EXTRA_MEMBER_BEAN, data);
                ActivityNavigator.startActivity(getContext(), MemberDetailActivity.class, bundle);
            }
        });
        return adapter;
    }

    @Override
    protected void onRefresh() {
        refreshing = true;
        presenter.loadMembers(1, PAGE_SIZE, refreshing);
    }

    @Override
    protected void onLoadMore() {
        refreshing = false;
        // The next page number is derived from the rows already loaded and the page size.
        int nextPage = getNextPage(adapter.getItems(), PAGE_SIZE);
        presenter.loadMembers(nextPage, PAGE_SIZE, refreshing);
    }


    @Override
    public void showData(Object data) {
        // Unchecked cast: data is expected to be a List of Member.
        showMembers((List<Member>) data);
    }

    public void showMembers(List<Member> members) {
        boolean hasContents = members != null && members.size() > 0;

        // An empty response leaves existing rows alone, even on refresh.
        if (hasContents) {
            if (refreshing) {
                adapter.clear();
            }
            adapter.addItems(members);
        }

        // refresh完成并更新load more状态
        if (refreshing) {
            refreshFrame.refreshComplete();
            // After a refresh, load-more is enabled only if the first page held any rows, and is
            // always left able to continue.
            refreshFrame.setLoadMoreEnable(hasContents);
            refreshFrame.loadMoreComplete(true);
        } else {
            // Load-more ends unless a full page came back: 20 rows keep it, 7 rows stop it.
            refreshFrame.loadMoreComplete(hasContents && members.size() == PAGE_SIZE);
        }
    }

    /**
     * Record callbacks of MemberRecordView are not used by this list.
     */
    @Override
    public void showMemberRecords(List records) {

    }

    @Override
    public void appendMemberRecords(List records) {

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Whichever frame state is active is closed when loading ends, so the spinner stops even
        // if no data arrived; load-more is left able to try again.
        if (refreshFrame.isRefreshing()) {
            refreshFrame.refreshComplete();
        } else if (refreshFrame.isLoadingMore()) {
            refreshFrame.loadMoreComplete(true);
        }
    }
}
