/*
 * Connects a DynamicDetailActivity to its layout by looking up eight views by id and assigning
 * them to the activity's fields. It attaches no listeners, so unbind only has to null those
 * fields. Each lookup fails at once, with a message naming the field, if the id is missing or the
 * view has another type.
 */
package com.lorlano.seller.module.homepage.dynamic;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    private DynamicDetailActivity target;

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // Uses the window's decor view, so this must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        this.target = target;

        target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_msg, "field 'mTvDynamicText'", TextView.class);
        // mViewLine is looked up as a plain View, so only the id's presence is checked, not its
        // type.
        target.mViewLine = Utils.findRequiredView(source, R.id.line, "field 'mViewLine'");
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvAllCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'mTvAllCommentNum'", TextView.class);
        target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws here
        // instead of touching the activity again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvShopIcon = null;
        target.mTvShopName = null;
        target.mTvTime = null;
        target.mTvDynamicText = null;
        target.mViewLine = null;
        target.mTvCommentNum = null;
        target.mTvAllCommentNum = null;
        target.mRvCommentList = null;
    }
}
