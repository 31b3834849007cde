/*
 * Shows consume records in two tabs, one per sell state, with each tab's swipe-menu list in a
 * refresh frame held by a ViewAnimator. initData makes the tabs and pages and asks the presenter
 * for page 1 of both tabs. Results come back through appendConsumeRecords with a tab index and a
 * refresh flag, and deletes come back through showRecordDeleted. New and edited records go through
 * AddRecordActivity for a result: adding reloads tab 0, and editing replaces the matching row in
 * place. adapters and refreshFrames are indexed by tab, and the animator's children follow the
 * same index, so a tab position selects its page directly.
 */
package com.lorlano.seller.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorlano.base.BaseTitleActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.adapter.homepage.ConsumeRecordAdapter;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.module.homepage.AddRecordActivity;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.recycler.LinearDividerDecoration;
import app.view.shop.ConsumeView;
import app.consume.ConsumeActions;
import app.consume.ConsumePresenter;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import com.lorlano.base.OnItemClickListener;

import util.ActivityNavigator;

import java.util.List;

/**
 * 消费记录
 * 分消费中以及已消费两种状态
 */
public class ConsumeRecordActivity extends BaseTitleActivity implements ConsumeView<Object> {

    /**
     * Rows per request; a response of exactly 100 rows keeps load-more on for that tab.
     */
    public static final int PAGE_SIZE = 100;
    /**
     * Request codes tell onActivityResult whether the result is an add or an edit, and for an edit
     * which tab started it.
     */
    public static final int REQUEST_ADD_RECORD = 5000;
    public static final int REQUEST_UPDATE_FIRST_TAB = 5001;
    public static final int REQUEST_UPDATE_SECOND_TAB = 5002;

    @BindView(R.id.tablayout_consume_tab)
    XTabLayout mTabLayout;
    @BindView(R.id.view_animator)
    ViewAnimator mViewAnimator;
    @BindArray(R.array.sell_state_array)
    String[] mSellStateArray;
    @BindDimen(R.dimen.line_height)
    int mDivideHeight;
    @BindColor(R.color.color_light_red)
    int mMenuBgRed;
    @BindDimen(R.dimen.consume_record_menu_size)
    int mMenuSize;


    /**
     * pageViews, adapters and refreshFrames are sized to two here, and initPage fills slot i for
     * tab i.
     */
    private View[] pageViews;
    private ConsumeRecordAdapter firstAdapter;
    private ConsumeRecordAdapter secondAdapter;
    private ConsumeRecordAdapter[] adapters;
    private PtrFrameLayout[] refreshFrames;
    private ConsumeActions recordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void initData() {
        pageViews = new View[2];
        adapters = new ConsumeRecordAdapter[2];
        refreshFrames = new PtrFrameLayout[2];
        // Two tabs with titles taken from indices 0 and 1, so sell_state_array must have at least
        // two entries.
        XTabLayout.Tab tab = mTabLayout.newTab();
        tab.setText(mSellStateArray[0]);
        mTabLayout.addTab(tab);
        tab = mTabLayout.newTab();
        tab.setText(mSellStateArray[1]);
        mTabLayout.addTab(tab);

        // Pages are built and added to the animator in index order, so child i matches tab i.
        for (int i = 0; i < pageViews.length; i++) {
            initPage(i);
        }

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Works only because animator child order equals tab order.
                mViewAnimator.setDisplayedChild(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        recordPresenter = new ConsumePresenter(this);
        // The third argument is the tab index, so both tabs load page 1 at startup.
        recordPresenter.loadRecordPage(1, PAGE_SIZE, 0);
        recordPresenter.loadRecordPage(1, PAGE_SIZE, 1);
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.consume_record);
        // The right-hand title action starts AddRecordActivity for a new record under
        // REQUEST_ADD_RECORD.
        setRightTextAction(getString(R.string.add_new), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivityForResult(ConsumeRecordActivity.this, AddRecordActivity.class, REQUEST_ADD_RECORD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A successful add reloads tab 0 only, whichever tab is showing; any other result code
            // does nothing.
            case REQUEST_ADD_RECORD:
                if (resultCode == AddRecordActivity.RESULT_ADD_OK) {
                    // 新增成功，重新加载数据
                    loadRecords(0);
                }
                break;
            case REQUEST_UPDATE_FIRST_TAB:
                if (resultCode == AddRecordActivity.RESULT_UPDATE_OK) {
                    // The edited record comes back under this key; replaceRecord does nothing when
                    // it is null.
                    ConsumeRecord updateRecord = data.getParcelableExtra("result_update_record");

                    replaceRecord(updateRecord, 0);
                }

                break;
            case REQUEST_UPDATE_SECOND_TAB:
                if (resultCode == AddRecordActivity.RESULT_UPDATE_OK) {
                    ConsumeRecord updateRecord = data.getParcelableExtra("result_update_record");
                    replaceRecord(updateRecord, 1);
                }
                break;
            default:
                break;
        }
        // super runs after the switch for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finds the first row in that tab whose id equals the new record's id, puts the new record in
     * its place and redraws; with no match nothing changes.
     */
    private void replaceRecord(ConsumeRecord newRecord, int page) {
        if (newRecord != null) {
            List<ConsumeRecord> records = adapters[page].getItems();

            for (int i = 0; i < records.size(); i++) {
                // Each stored record's id is compared with equals, so it must not be null.
                if (records.get(i).id.equals(newRecord.id)) {
                    records.set(i, newRecord);
                    adapters[page].notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void showRecordDeleted(int position, String recordId, int page) {
        // Removes the row at the position captured when the swipe menu was tapped.
        adapters[page].removeItem(position);
    }

    @Override
    public void showContents(List contents) {

    }

    @Override
    public void appendConsumeRecords(List<ConsumeRecord> contents, int page, boolean refresh) {
        // Null or empty means nothing is added.
        boolean hasContents = contents != null && contents.size() > 0;

        if (hasContents) {
            // A refresh with rows replaces the list; a refresh with no rows keeps the old rows.
            if (refresh) {
                adapters[page].clear();
                adapters[page].addItems(contents);
            } else {
                adapters[page].addItems(contents);
            }

        }
        if (refresh) {
            // Only a refresh response stops the pull-down spinner.
            refreshFrames[page].refreshComplete();
        }
        // Load-more continues only when exactly PAGE_SIZE rows returned, a reloaded first page
        // included. A null list counts as no more.
        refreshFrames[page].loadMoreComplete(contents != null && contents.size() == PAGE_SIZE);
    }

    @Override
    public void showConsumeRecordAt(int position, ConsumeRecord record) {

    }

    @Override
    public void showData(Object data) {

    }

    /**
     * Gives the page number for the next request: rows divided by page length, plus 1 on an exact
     * multiple and plus 2 otherwise. With a length of 100: 0 rows gives 1, 100 rows give 2, 150
     * rows give 3.
     */
    protected int countPages(List<ConsumeRecord> records, int pageLength) {
        int count = records.size() / pageLength;

        if (records.size() % pageLength == 0) {
            count += 1;
        } else {
            count += 2;
        }

        return count;
    }

    protected void loadRecords(int page) {
        // A refresh goes through switchRecordTab with the page size and tab, not through
        // loadRecordPage.
        recordPresenter.switchRecordTab(PAGE_SIZE, page);
    }

    protected void loadNextPage(int page) {
        // The page number is worked out from the rows this tab already holds.
        int pageCount = countPages(adapters[page].getItems(), PAGE_SIZE);

        recordPresenter.loadRecordPage(pageCount, PAGE_SIZE, page);
    }

    /**
     * 初始化每一页内容
     */
    protected void initPage(final int page) {
        // Inflated with no parent; it joins the animator at the end of initPage.
        pageViews[page] = getLayoutInflater().inflate(R.layout.layout_refresh_swipmenu, null);
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) pageViews[page].findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapters[page] = new ConsumeRecordAdapter(this);
        RecyclerAdapterWithHF recyclerAdapter = new RecyclerAdapterWithHF(adapters[page]);
        recyclerView.setAdapter(recyclerAdapter);

        // The gap between rows is the line height plus 5 pixels.
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, 0, mDivideHeight + 5));

        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // A single right-side delete item on a red background, sized mMenuSize on both
                // sides.
                SwipeMenuItem deleteItem = new SwipeMenuItem(ConsumeRecordActivity.this)
                        .setBackgroundColor(mMenuBgRed)
                        .setImage(R.mipmap.icon_delete)
                        .setWidth(mMenuSize)
                        .setHeight(mMenuSize);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        recyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // adapterPosition indexes this tab's adapter; menu position 0 is the delete item.
                ConsumeRecord item = adapters[page].getItem(adapterPosition);
                switch (menuPosition) {
                    case 0:
                        showDeleteConfirm(adapterPosition, item.id, mTabLayout.getSelectedTabPosition() == 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // Only tab 0 rows open for editing; the request code follows the selected tab, so
        // onActivityResult knows which list to update.
        if (page == 0) {
            adapters[page].setListener(new OnItemClickListener<ConsumeRecord>() {
                @Override
                public void onItemClick(View view, int position, ConsumeRecord data) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_record_bean", data);
                    int requestCode = mTabLayout.getSelectedTabPosition() == 0 ? REQUEST_UPDATE_FIRST_TAB : REQUEST_UPDATE_SECOND_TAB;
                    ActivityNavigator.startActivityForResult(ConsumeRecordActivity.this, AddRecordActivity.class, bundle, requestCode);
                }
            });
        }

        refreshFrames[page] = (PtrFrameLayout) pageViews[page].findViewById(R.id.recycler_frame);
        // Pulling down reloads this tab through loadRecords.
        refreshFrames[page].setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecords(page);
            }
        });
        refreshFrames[page].setPullToRefresh(false);
        // Scrolling to the end of the list, or a tap on its footer, loads this tab's next page.
        refreshFrames[page].setLoadMoreEnable(true);
        refreshFrames[page].setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadNextPage(page);
            }
        });
        // Added in page order, which keeps the animator's child index equal to the tab index.
        mViewAnimator.addView(pageViews[page]);


    }


    /**
     * 删除确认
     */
    private void showDeleteConfirm(final int position, final String id, boolean isFirstPage) {
        DialogUtils.MessageDialogBuilder builder = new DialogUtils.MessageDialogBuilder(ConsumeRecordActivity.this);
        builder.setTitle(R.string.hint).setMessage(R.string.confirm_delete)
                .setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // The record id, its row position and the tab selected at confirm time go
                        // to the presenter.
                        recordPresenter.deleteRecord(id,
                                position,
                                mTabLayout.getSelectedTabPosition());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

}
