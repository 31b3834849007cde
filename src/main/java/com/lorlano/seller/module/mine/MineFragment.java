/*
 * The "mine" tab: it shows the stored seller's photo, name and login phone, and sends each menu
 * row to its own screen. Seller data is read from SellerPrefs when the page starts, and again when
 * the personal-center screen returns RESULT_INFO_CHANGED. That is why only that screen is started
 * for a result. The title bar's right icon opens the message list, and onResume and onPause report
 * page start and end to the tracker by class name.
 */
package com.lorlano.seller.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleFragment;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.module.mine.account.AccountActivity;
import com.lorlano.seller.module.mine.setting.SettingActivity;

import analytics.PageTracker;
import data.store.SellerPrefs;
import util.ActivityNavigator;
import util.ImageLoader;

public class MineFragment extends BaseTitleFragment {

    /**
     * Request code checked in onActivityResult; only a return from this request triggers a reload
     * of the header.
     */
    private final static int REQUEST_PERSONAL_CENTER = 5000;

    @BindView(R.id.iv_head_photo) ImageView mIvHeadPhoto;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_phone) TextView mTvPhone;

    private Seller seller;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private void showSellerInfo() {
        // When no seller is stored, the three views keep whatever they showed before.
        seller = SellerPrefs.getInstance(getActivity()).getSeller();
        if (seller != null) {
            // icon_shop_palce is passed as the placeholder resource for the circular head photo.
            ImageLoader.loadCircleImage(getActivity(), R.mipmap.icon_shop_palce, seller.headPhoto, mIvHeadPhoto);
            mTvName.setText(seller.userName);
            mTvPhone.setText(seller.loginPhone);
        }
    }

    @Override public void onResume() {
        super.onResume();
        PageTracker.onPageStart(this.getClass().getName());
    }

    @Override public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this.getClass().getName());
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. For example, leaving the personal center by its back button or
        // the back key sets 5001, so the header is read again from SellerPrefs.
        if (requestCode == REQUEST_PERSONAL_CENTER && resultCode == PersonalCenterActivity.RESULT_INFO_CHANGED) {
            showSellerInfo();
        }
    }

    @Override protected void initTitleBar() {
        setTitleRes(R.string.mine);
        setRightIconAction(R.drawable.selector_msg, new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), MessageActivity.class);
            }
        });
    }

    @Override protected void initPage() {
        showSellerInfo();
    }

    @OnClick({R.id.iv_head_photo, R.id.siv_consume_record, R.id.siv_shop_management,
            R.id.siv_mine_account, R.id.siv_help, R.id.siv_about, R.id.siv_setting})
    protected void onViewClick(View view) {
        // The cases match the IDs listed in the OnClick annotation; default covers any other view.
        switch (view.getId()) {
            case R.id.iv_head_photo:
                // Only the head photo uses startActivityForResult, so edits made there can be
                // reflected here.
                startActivityForResult(new Intent(getActivity(), PersonalCenterActivity.class), REQUEST_PERSONAL_CENTER);
                break;
            case R.id.siv_consume_record:
                ActivityNavigator.startActivity(getActivity(), ConsumeRecordActivity.class);
                break;
            case R.id.siv_shop_management:
                ActivityNavigator.startActivity(getActivity(), ShopManagerActivity.class);
                break;
            case R.id.siv_mine_account:
                ActivityNavigator.startActivity(getActivity(), AccountActivity.class);
                break;
            case R.id.siv_help:
                ActivityNavigator.startActivity(getActivity(), HelpCenterActivity.class);
                break;
            case R.id.siv_about:
                ActivityNavigator.startActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.siv_setting:
                ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
                break;
            default:
                break;
        }
    }
}
