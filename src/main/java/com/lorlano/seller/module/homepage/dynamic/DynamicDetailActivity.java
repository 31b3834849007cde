/*
 * Shows one shop post and its comments. initViews reads the post passed as a Parcelable extra and
 * fills the header views. Only when that extra is present does it set up the comment list and ask
 * the presenter for details by the post's id. The answer arrives through showData, which appends
 * the comments to the adapter and writes their count into the all-comments label.
 */
package com.lorlano.seller.module.homepage.dynamic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.adapter.homepage.CommentAdapter;
import com.lorlano.seller.data.bean.homepage.MireNiaDetail;
import com.lorlano.seller.data.bean.shop.MireNia;

import app.base.BaseView;

import app.mirenia.DynamicDetailActions;
import app.mirenia.DynamicDetailPresenter;

import util.ImageLoader;

public class DynamicDetailActivity extends BaseTitleActivity implements BaseView {

    /**
     * Intent extra key under which callers pass the MireNia shown here. Without it the header
     * stays empty and no comments load.
     */
    public static final String EXTRA_SHOP_DYNAMIC = "shop_dynamic";

    @BindView(R.id.iv_shop_icon)
    ImageView mIvShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_dynamic_msg)
    TextView mTvDynamicText;
    @BindView(R.id.line)
    View mViewLine;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_all_comment)
    TextView mTvAllCommentNum;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;

    private DynamicDetailActions presenter;
    private CommentAdapter commentAdapter;
    private MireNia mireNia;


    /**
     * Needs presenter already created and mireNia non-null, since it reads mireNia.id; the
     * adapter is attached before the load starts.
     */
    private void initCommentList() {
        mRvCommentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(this);
        mRvCommentList.setAdapter(commentAdapter);
        presenter.loadDetail(mireNia.id);
    }

    public void showDetail(MireNiaDetail detail) {
        // A missing detail or comment list leaves the screen unchanged. An empty list still runs
        // the count update, with 0.
        if (detail == null || detail.commentList == null) {
            return;
        }
        commentAdapter.addItems(detail.commentList);
        // the label's current text serves as the format pattern for the count
        String commentNum = mTvAllCommentNum.getText().toString();
        // For example, a label text of "All comments (%d)" with 3 comments becomes "All comments
        // (3)". Text without a format specifier comes back unchanged, since String.format ignores
        // surplus arguments.
        commentNum = String.format(commentNum, detail.commentList.size());
        mTvAllCommentNum.setText(commentNum);
    }

    @Override
    public void showData(Object data) {
        // Assumes the presenter delivers a MireNiaDetail; any other type throws
        // ClassCastException.
        showDetail((MireNiaDetail) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initViews() {
        // These two views are hidden before anything is loaded, whether or not the extra is
        // present.
        mViewLine.setVisibility(View.GONE);
        mTvCommentNum.setVisibility(View.GONE);
        // The presenter is created before the extra is read because initCommentList calls it.
        presenter = new DynamicDetailPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            mireNia = intent.getParcelableExtra(EXTRA_SHOP_DYNAMIC);
            if (mireNia != null) {
                ImageLoader.loadCircleImage(this, R.mipmap.icon_shop_palce, mireNia.headPhoto, mIvShopIcon);
                mTvShopName.setText(mireNia.name);
                mTvTime.setText(mireNia.time);
                mTvDynamicText.setText(mireNia.content);
                initCommentList();
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.dynamic_text);
    }
}
