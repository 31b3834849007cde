/*
 * Home tab showing the seller's shop header, a short list of consume records and a list of shop
 * dynamics. The header comes from SellerPrefs, and both lists are loaded through HomePresenter.
 * initPage sets up the lists and pull-to-refresh, then creates the presenter and requests the
 * first page. The presenter answers through showData and showHomePage, which fill both adapters
 * and switch between the lists and their empty texts. Adding or editing a record and publishing a
 * dynamic run as activities for result, and onActivityResult reloads or patches the matching list.
 * A swipe delete goes from a confirm dialog to presenter.deleteRecord and comes back in
 * showRecordDeleted.
 */
package com.lorlano.seller.module.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.LinearDividerDecoration;
import app.view.shop.ShopView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorlano.base.BaseTitleFragment;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.adapter.homepage.ConsumeRecordAdapter;
import com.lorlano.seller.adapter.homepage.CustomLinearLayoutManager;
import com.lorlano.seller.adapter.homepage.MireNiaAdapter;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.data.bean.homepage.HomePageBean;
import com.lorlano.seller.data.bean.shop.MireNia;
import com.lorlano.seller.module.homepage.dynamic.DynamicDetailActivity;
import com.lorlano.seller.module.mine.ConsumeRecordActivity;
import com.lorlano.widget.MyScrollView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import com.lorlano.base.OnItemClickListener;

import analytics.PageTracker;

import homepage.HomeContract;
import homepage.HomePresenter;

import util.ActivityNavigator;
import util.ImageLoader;

import data.store.SellerPrefs;

import java.util.List;

/**
 * 首页fragment 加载远程数据
 */

public class HomePageFragment extends BaseTitleFragment implements ShopView {

    /**
     * Page size for the first load, pull-to-refresh and paging through dynamics.
     */
    public final static int PAGE_SIZE = 10;
    private final static int REQUEST_CODE_RESERVED = 1000;
    /**
     * REQUEST_ADD_RECORD serves both adding and editing; AddRecordActivity says which through its
     * result code.
     */
    private final static int REQUEST_ADD_RECORD = 1001;
    private final static int REQUEST_PUBLISH_DYNAMIC = 1002;

    /**
     * Used only to delay the redraw after a delete in showRecordDeleted.
     */
    private final static Handler handler = new Handler();

    @BindView(R.id.tv_no_consume_record)
    TextView mTvNoShopRecord;

    @BindView(R.id.tv_no_dynamic)
    TextView mTvNoDynamic;

    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;

    @BindView(R.id.tv_shops_address)
    TextView mTvShopsAddress;

    @BindView(R.id.tv_shops_category)
    TextView mTvShopType;
    @BindView(R.id.tv_record_foot)
    TextView mTvRecordFootView;
    @BindView(R.id.tv_dynamic_foot)
    TextView mTvDynamicFootView;

    @BindView(R.id.rv_consume_record)
    SwipeMenuRecyclerView mRvConsumeRecord;

    @BindView(R.id.rv_mine_dynamic)
    RecyclerView mRvMineDynamic;

    @BindView(R.id.ll_record_foot)
    View mRecordFootView;
    @BindView(R.id.ll_dynamic_foot)
    View mDynamicFootView;
    @BindView(R.id.layout_home_page)
    MyScrollView mScrollView;

    /**
     * Width and height of the delete item in each row's swipe menu.
     */
    @BindDimen(R.dimen.consume_record_menu_size)
    int mMenuSize;

    @BindColor(R.color.color_yellow)
    int mMenuBgYellow;
    @BindColor(R.color.color_light_red)
    int mMenuBgRed;

    @BindDimen(R.dimen.line_height)
    int mDivideHeight;
    @BindView(R.id.pt_frame)
    PtrClassicFrameLayout mPtFrame;

    private ConsumeRecordAdapter recordAdapter;
    private MireNiaAdapter dynamicAdapter;

    private HomePageBean homePageBean;

    private HomeContract presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * PageTracker start and end are paired in onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_RECORD:
                if (resultCode == AddRecordActivity.RESULT_ADD_OK) {
                    setRecordListVisible(true);
                    // Reloads everything shown plus the new record, so 10 shown ask for 11. The
                    // adapter is cleared first, so the reload replaces the rows instead of being
                    // appended.
                    int count = recordAdapter.getItems().size() + 1;
                    recordAdapter.clear();
                    presenter.refreshConsumeRecords(count, false);
                    // Breaking here keeps an add result from reaching the update check below.
                    break;
                }
                if (resultCode == AddRecordActivity.RESULT_UPDATE_OK) {
                    // The extra is read only for RESULT_UPDATE_OK, which AddRecordActivity always
                    // sends with an intent holding the record.
                    updateRecord((ConsumeRecord) data.getParcelableExtra(AddRecordActivity.RESULT_UPDATE_RECORD));
                }
                break;
            case REQUEST_PUBLISH_DYNAMIC:
                if (resultCode == PublishDynamicActivity.RESULT_PUBLISHED) {
                    setDynamicListVisible(true);
                    // Reloads whole pages that hold the current count plus one for the new
                    // dynamic, so the footer's next page follows on: 10 shown reload as 20.
                    int count = (dynamicAdapter.getItems().size() / PAGE_SIZE + 1) * PAGE_SIZE;
                    dynamicAdapter.clear();
                    presenter.refreshShopDynamics(count);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        setTitleRes(R.string.home_page);
    }

    @Override
    protected void initPage() {
        // The header is read from SellerPrefs, not from loaded data, so it can be shown before any
        // load.
        showShopInfo(null);
        initRecordList();
        initDynamicList();
        mPtFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the first page; showHomePage stops the refresh
                // indicator.
                presenter.loadHomePage(true, PAGE_SIZE);
            }
        });

        // The presenter is created after the refresh handler is set, which works because the
        // handler reads the field only when a refresh begins.
        presenter = new HomePresenter(this);
        presenter.loadHomePage(false, PAGE_SIZE);
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * With no saved seller the header keeps its layout defaults.
     */
    private void showShopInfo(final HomePageBean homePageBean) {
        Seller seller = SellerPrefs.getInstance(getContext()).getSeller();
        if (seller != null) {
            ImageLoader.loadImage(getContext(), R.mipmap.bg_shop_place, seller.shopLogo,
                    mIvShopLogo);
            String addressFormat = getString(R.string.address_format);
            mTvShopsAddress.setText(String.format(addressFormat, seller.shopAddress));
            mTvShopType.setText(seller.shopTypeName);
        }
    }

    /**
     * The empty text is shown exactly when the list and its footer are hidden.
     */
    private void setRecordListVisible(boolean visible) {
        mTvNoShopRecord.setVisibility(visible ? View.GONE : View.VISIBLE);
        mRvConsumeRecord.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRecordFootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initRecordList() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvConsumeRecord.setLayoutManager(layoutManager);
        recordAdapter = new ConsumeRecordAdapter(getContext());
        recordAdapter.setLimited(true);
        mRvConsumeRecord.setAdapter(recordAdapter);
        // Record rows use a divider of mDivideHeight, while dynamics use 5 more.
        LinearDividerDecoration divideDecoration = new LinearDividerDecoration(getContext(), LinearLayout.HORIZONTAL, mDivideHeight);
        mRvConsumeRecord.addItemDecoration(divideDecoration);
        recordAdapter.setListener(new OnItemClickListener<ConsumeRecord>() {
            @Override
            public void onItemClick(View target, int position, ConsumeRecord data) {
                Intent intent = new Intent(getContext(), AddRecordActivity.class);
                // Passing the record opens AddRecordActivity in edit mode; the result comes back
                // under the same request code as an add.
                intent.putExtra(AddRecordActivity.KEY_RECORD_BEAN, data);
                startActivityForResult(intent, REQUEST_ADD_RECORD);
            }
        });

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets a single right-side item, which is why index 0 means delete below.
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(mMenuBgRed)
                        .setImage(R.mipmap.icon_delete)
                        .setWidth(mMenuSize)
                        .setHeight(mMenuSize));
            }
        };
        mRvConsumeRecord.setSwipeMenuCreator(swipeMenuCreator);
        mRvConsumeRecord.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
                // The record is looked up now, so its id and position are fixed before the dialog
                // opens.
                final ConsumeRecord item = recordAdapter.getItem(position);
                // menuPosition is the menu item index; 0 is the delete item added in onCreateMenu.
                switch (menuPosition) {
                    case 0:
                        showDeleteDialog(position, item.id);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_add_new, R.id.ll_record_foot, R.id.tv_publish, R.id.ll_dynamic_foot})
    protected void onViewClick(View target) {
        switch (target.getId()) {
            case R.id.tv_add_new:
                Intent intent = new Intent(getContext(), AddRecordActivity.class);
                // No record extra, so AddRecordActivity opens in add mode.
                startActivityForResult(intent, REQUEST_ADD_RECORD);
                break;
            case R.id.ll_record_foot:
                // The home list holds only the first pages; this footer opens the full record
                // list.
                ActivityNavigator.startActivity(getContext(), ConsumeRecordActivity.class);
                break;
            case R.id.tv_publish:
                Intent publishIntent = new Intent(getContext(), PublishDynamicActivity.class);
                startActivityForResult(publishIntent, REQUEST_PUBLISH_DYNAMIC);
                break;
            case R.id.ll_dynamic_foot:
                loadMoreDynamic();
                break;
            default:
                break;
        }
    }

    /**
     * The rate is shown as a percent, so 0.12 appears as about "12.0". Only values from 3 to 15
     * are sent, divided by 100, so 12 is sent as 0.12. The result comes back in showServiceRate at
     * the same position.
     */
    private void showServiceRateDialog(final int position, final ConsumeRecord record) {
        DialogUtils.MessageDialogBuilder dialogBuilder = new DialogUtils.MessageDialogBuilder(getContext());
        dialogBuilder.setTitle(R.string.service_tariff)
                .setShowInput(true)
                .setInputText("" + record.serviceRate * 100)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String message, View view) {
                        if (!TextUtils.isEmpty(message)) {
                            float value = Float.parseFloat(message);
                            if (value < 3 || value > 15) {
                                showToast(getString(R.string.input_service_tariffing));
                            } else {
                                presenter.updateServiceRate(record.id, value / 100, position);
                            }
                        }
                    }
                });
        dialogBuilder.create().show();
    }

    /**
     * Only asks the presenter to delete. The row is removed later in showRecordDeleted, at the same
     * position.
     */
    private void showDeleteDialog(final int position, final String id) {
        new DialogUtils.MessageDialogBuilder(getContext())
                .setTitle(R.string.hint)
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String message, View view) {
                        presenter.deleteRecord(id, position);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    @Override
    public void showRecordDeleted(int position) {
        // When the last row goes, the empty text replaces the list. Otherwise every row is rebound
        // 500 ms later.
        recordAdapter.removeItem(position);
        if (recordAdapter.getItemCount() == 0) {
            setRecordListVisible(false);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordAdapter.notifyDataSetChanged();
                }
            }, 500);
        }
    }

    @Override
    public void showShopTypes(List list) {

    }

    @Override
    public void showConsumeRecords(List recordDataList) {
        // A non-empty page is appended and keeps the footer enabled; an empty or null page turns
        // the footer to "no more".
        if (recordDataList != null && recordDataList.size() > 0) {
            recordAdapter.addItems(recordDataList);
            updateRecordFoot(true);
        } else {
            updateRecordFoot(false);
        }
    }

    @Override
    public void showShopDynamics(List dynamicList) {
        // Same rule as for records: an empty page disables the dynamics footer.
        if (dynamicList == null || dynamicList.size() == 0) {
            updateDynamicFoot(false);
        } else {
            dynamicAdapter.addItems(dynamicList);
            updateDynamicFoot(true);
        }
    }

    public void showHomePage(HomePageBean data) {
        // The refresh indicator is stopped even when data is null.
        if (mPtFrame.isRefreshing()) {
            mPtFrame.refreshComplete();
        }
        if (data != null) {
            homePageBean = data;
            // A list is cleared and refilled only when the new data has rows. When it has none,
            // the old rows stay in the adapter but the list is hidden.
            boolean hasRecords = data.recordList != null && data.recordList.size() > 0;
            if (hasRecords) {
                recordAdapter.clear();
                showConsumeRecords(data.recordList);
            }
            setRecordListVisible(hasRecords);
            boolean hasDynamic = data.mireNiaList != null && data.mireNiaList.size() > 0;
            if (hasDynamic) {
                dynamicAdapter.clear();
                showShopDynamics(data.mireNiaList);
            }
            setDynamicListVisible(hasDynamic);
        }
    }

    @Override
    public void showServiceRate(int index, float scores) {
        // index is the position sent with updateServiceRate; a null record leaves the list
        // unchanged.
        ConsumeRecord record = recordAdapter.getItem(index);
        if (record != null) {
            record.serviceRate = scores;
            recordAdapter.notifyItemChanged(index);
        }
    }

    // replaces the loaded record that has the same id
    private void updateRecord(ConsumeRecord record) {
        if (record != null) {
            List<ConsumeRecord> items = recordAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                // Only the first record with a matching id is replaced; when none matches, nothing
                // changes.
                if (items.get(i).id.equals(record.id)) {
                    items.set(i, record);
                    recordAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void showData(Object response) {
        // showData assumes every response is a HomePageBean; any other type throws
        // ClassCastException.
        HomePageBean data = (HomePageBean) response;
        showHomePage(data);
    }

    private void initDynamicList() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvMineDynamic.setLayoutManager(layoutManager);
        dynamicAdapter = new MireNiaAdapter(getContext());
        mRvMineDynamic.setAdapter(dynamicAdapter);
        LinearDividerDecoration divideDecoration = new LinearDividerDecoration(getContext(), LinearLayout.HORIZONTAL, mDivideHeight + 5);
        mRvMineDynamic.addItemDecoration(divideDecoration);
        dynamicAdapter.setListener(new OnItemClickListener<MireNia>() {
            @Override
            public void onItemClick(View target, int position, MireNia data) {
                Bundle extras = new Bundle();
                extras.putParcelable("shop_dynamic", data);
                ActivityNavigator.startActivity(getContext(), DynamicDetailActivity.class, extras);
            }
        });
    }

    private void setDynamicListVisible(boolean visible) {
        mTvNoDynamic.setVisibility(visible ? View.GONE : View.VISIBLE);
        mRvMineDynamic.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDynamicFootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // next page number is derived from how many items are already loaded
    private void loadMoreDynamic() {
        // With 20 loaded this asks for page 20 / 10 + 1 = 3, and with 25 it asks for 25 / 10 + 2 =
        // 4.
        int page = dynamicAdapter.getItemCount() / PAGE_SIZE;
        if (dynamicAdapter.getItems().size() % PAGE_SIZE == 0) {
            page++;
        } else {
            page += 2;
        }
        presenter.loadShopDynamics(page, PAGE_SIZE);
    }

    private void loadMoreRecords() {
        // Same page rule as loadMoreDynamic: 10 records ask for page 2, and 15 ask for page 3.
        int page = recordAdapter.getItems().size() / PAGE_SIZE;
        if (recordAdapter.getItems().size() % PAGE_SIZE == 0) {
            page++;
        } else {
            page += 2;
        }
        presenter.loadConsumeRecords(page, PAGE_SIZE, false);
    }

    private void updateRecordFoot(boolean hasMore) {
        // Enabled means more pages may exist. A disabled footer shows "no more" and no longer
        // delivers clicks to onViewClick. The text is set only when the state changes.
        if (mRecordFootView.isEnabled() != hasMore) {
            mTvRecordFootView.setText(hasMore ? R.string.more_invoice : R.string.no_more);
            mRecordFootView.setEnabled(hasMore);
        }
    }

    private void updateDynamicFoot(boolean hasMore) {
        // Same rule for the dynamics footer, whose clicks lead to loadMoreDynamic.
        if (mDynamicFootView.isEnabled() != hasMore) {
            mTvDynamicFootView.setText(hasMore ? R.string.more_dynamic : R.string.no_more);
            mDynamicFootView.setEnabled(hasMore);
        }
    }

}
