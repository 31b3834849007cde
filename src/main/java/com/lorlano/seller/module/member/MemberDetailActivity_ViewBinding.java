/*
 * Binds MemberDetailActivity: the constructor finds each required view by id in a source view,
 * casts it to the field's type and stores it in the activity, then loads the record-title array
 * from resources. unbind hands the views back by nulling those fields and can run only once per
 * binding.
 */
package com.lorlano.seller.module.member;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lorlano.seller.R;

/**
 * 用户详情
 */

public class MemberDetailActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind, which uses it to clear the view fields.
     */
    private MemberDetailActivity target;

    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
        // With no source view given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view is not of the given
        // class; the quoted field name is used in that error.
        target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
        target.mIvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_head_photo, "field 'mIvHeadPhoto'", ImageView.class);
        target.mTvNameSex = Utils.findRequiredViewAsType(source, R.id.tv_name_sex, "field 'mTvNameSex'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mVpRecordList = Utils.findRequiredViewAsType(source, R.id.vp_record_list, "field 'mVpRecordList'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_consume_tab, "field 'mTabLayout'", XTabLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // The string array is read from the source view's context and stays in place after unbind,
        // which clears only views.
        target.mRecordArray = res.getStringArray(R.array.member_record_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was already set to null by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLlMember = null;
        target.mIvHeadPhoto = null;
        target.mTvNameSex = null;
        target.mTvNumber = null;
        target.mVpRecordList = null;
        target.mTabLayout = null;
    }
}
