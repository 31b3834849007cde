/*
 * Shows one member's header (photo, name with sex, phone) and two tabbed record lists, each in its
 * own refresh frame with pulling off and load-more on. initData reads the Member from the intent,
 * builds both pages and then asks the presenter for page 1 of each list. Load-more on tab 0 calls
 * searchMemberRecords and on tab 1 calls loadMemberRecords, with the page number derived from that
 * tab's item count. showMemberRecords adds rows to the first list and appendMemberRecords to the
 * second, and each then settles the load-more state of its frame. The adapters, pageFrames and
 * recordPresenter are shared by these callbacks, so setupPages must run before any request.
 */
package com.lorlano.seller.module.member;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import com.androidkun.xtablayout.XTabLayout;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.member.Member;
import com.lorlano.seller.data.bean.member.MemberRecord;

import adapter.TabPagerAdapter;

import app.ui.member.MemberRecordAdapter;

import util.AppUtil;
import util.ImageLoader;

import app.member.MemberListPresenter;
import app.member.MemberListActions;
import app.view.memberrecord.MemberRecordView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * 用户详情
 */
public class MemberDetailActivity extends BaseTitleActivity implements MemberRecordView<Object> {

    /**
     * Key of the Member Parcelable extra; MemberListFragment puts the tapped member under this key
     * when it opens this screen.
     */
    public static String EXTRA_MEMBER_BEAN = "member_bean";
    /**
     * Rows asked for per request, and the size test for more: only a response of exactly 20 rows
     * keeps load-more going.
     */
    private static int PAGE_SIZE = 20;

    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.iv_user_head_photo)
    ImageView mIvHeadPhoto;
    @BindView(R.id.tv_name_sex)
    TextView mTvNameSex;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.vp_record_list)
    ViewPager mVpRecordList;
    @BindView(R.id.tablayout_consume_tab)
    XTabLayout mTabLayout;
    @BindArray(R.array.member_record_array)
    String[] mRecordArray;
    /**
     * Index 0 is the first tab's frame and index 1 the second's; setupPages fills both and the
     * show callbacks read them.
     */
    PtrClassicFrameLayout[] pageFrames;

    private RecyclerView recyclerView;
    private MemberRecordAdapter adapter;
    private RecyclerView secondRecyclerView;
    private MemberRecordAdapter secondAdapter;
    private MemberListActions recordPresenter;
    private Member member;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // member stays null when there is no intent or no extra under the key.
            member = intent.getParcelableExtra(EXTRA_MEMBER_BEAN);
        }
        if (member != null) {
            // The placeholder resource shows until the head photo loads, and the image is cut to a
            // circle.
            ImageLoader.loadCircleImage(this, R.mipmap.icon_shop_palce, member.headPhoto, mIvHeadPhoto);
            // Name and sex share one line with two spaces between them.
            mTvNameSex.setText(member.getName() + "  " + member.getSex());
            mTvNumber.setText(member.getPhone());
        }

        // Pages and adapters must exist before the presenter is made, because its responses write
        // into adapter, secondAdapter and pageFrames.
        setupPages();
        recordPresenter = new MemberListPresenter(this);
        // Both lists ask for page 1 at once, so the two requests may finish in either order.
        recordPresenter.searchMemberRecords(member.userId, 1, PAGE_SIZE);
        recordPresenter.loadMemberRecords(member.userId, 1, PAGE_SIZE);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.member_detail);
    }

    private void setupPages() {
        final View[] pages = new View[2];
        pageFrames = new PtrClassicFrameLayout[2];

        // Inflated with no parent; the ViewPager attaches it through TabPagerAdapter.
        View view = getLayoutInflater().inflate(R.layout.layout_pull_to_refresh, null);
        pages[0] = view;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        pageFrames[0] = (PtrClassicFrameLayout) view.findViewById(R.id.recycler_frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MemberRecordAdapter(this);
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // Disabling the frame turns off pull-to-refresh, while the next line still turns on
        // load-more.
        pageFrames[0].setEnabled(false);
        pageFrames[0].setLoadMoreEnable(true);
        pageFrames[0].setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadRecords(0);
            }
        });

        View secondView = getLayoutInflater().inflate(R.layout.layout_pull_to_refresh, null);
        pages[1] = secondView;
        secondRecyclerView = (RecyclerView) secondView.findViewById(R.id.recyclerview);
        pageFrames[1] = (PtrClassicFrameLayout) secondView.findViewById(R.id.recycler_frame);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        secondAdapter = new MemberRecordAdapter(this);
        RecyclerAdapterWithHF secondWrapperAdapter = new RecyclerAdapterWithHF(secondAdapter);
        secondRecyclerView.setAdapter(secondWrapperAdapter);

        pageFrames[1].setEnabled(false);
        pageFrames[1].setLoadMoreEnable(true);
        pageFrames[1].setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadRecords(1);
            }
        });

        // The order of pages must match the order of titles in mRecordArray.
        setupTabs(pages);
    }

    private void setupTabs(View[] views) {
        // Each title in mRecordArray labels the view at the same index.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(mRecordArray, views);
        mVpRecordList.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mVpRecordList);
    }

    protected void onPageChanged(int position) {

    }

    protected void loadRecords(int page) {
        // The next page number comes from how many rows the chosen list holds, with the same
        // PAGE_SIZE used for the first request.
        int nextPage = AppUtil.getNextPage(page == 0 ? adapter.getItemCount() : secondAdapter.getItemCount(), PAGE_SIZE);
        if (page == 0) {
            recordPresenter.searchMemberRecords(member.userId, nextPage, PAGE_SIZE);
        } else {
            recordPresenter.loadMemberRecords(member.userId, nextPage, PAGE_SIZE);
        }
    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showMemberRecords(List<MemberRecord> contents) {
        // A null or empty list counts as no more rows.
        boolean hasContents = contents != null && contents.size() > 0;
        if (hasContents) {
            adapter.addItems(contents);
        }
        // Only a pending load-more is settled here; the first page-1 response just adds rows and
        // leaves the frame as it is.
        if (pageFrames[0].isLoadingMore()) {
            pageFrames[0].setLoadMoreEnable(hasContents);
            // Load-more stays on only after a full page: 20 rows keep it, while 13 rows are added
            // and end it.
            pageFrames[0].loadMoreComplete(hasContents && contents.size() == PAGE_SIZE);
        }
    }

    @Override
    public void appendMemberRecords(List<MemberRecord> records) {
        boolean hasContents = records != null && records.size() > 0;
        if (hasContents) {
            secondAdapter.addItems(records);
        }

        // Same settling as showMemberRecords, but for the second tab's frame.
        if (pageFrames[1].isLoadingMore()) {
            pageFrames[1].setLoadMoreEnable(hasContents);
            pageFrames[1].loadMoreComplete(hasContents && records.size() == PAGE_SIZE);
        }
    }
}
