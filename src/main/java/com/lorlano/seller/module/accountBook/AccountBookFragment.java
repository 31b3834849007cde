/*
 * Shows the seller's orders as three paged lists (group, single and share-pay) and lets the seller
 * act on an order according to its tradeStatus. On its first call, createAdapter builds all three
 * adapters. initPage then clears them and asks the order list presenter for page 1 of each list.
 * Results arrive through showGroupOrders, showOrders and showSharePayOrders, which fill the
 * matching adapter and settle its refresh frame. Row buttons go through onGroupOrderAction or
 * onOrderAction to a dialog whose choice is passed to the refund presenter. Row taps open
 * OrderDetailActivity, and a changed result there makes showSummary patch the visible row in
 * place.
 */
package com.lorlano.seller.module.accountBook;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindArray;

import com.lorlano.base.MultiPageRefreshFragment;
import com.lorlano.base.OnItemClickListener;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.accountBook.GroupOrder;
import com.lorlano.seller.data.bean.accountBook.Order;

import accountbook.OrderListPresenter;
import accountbook.OrderListContract;
import accountbook.RefundContract;
import accountbook.RefundPresenter;
import adapter.GroupOrderAdapter;
import adapter.OrderAdapter;
import analytics.PageTracker;
import app.view.accountbook.AccountBookView;
import app.view.accountbook.OrderSummaryView;

import java.util.List;

/**
 * Hosts three tabs whose indexes are used throughout: 0 for group orders, 1 for single orders and
 * 2 for share-pay orders. The tab titles come from account_array, so that array's order must match
 * the adapters and refreshFrames.
 */
public class AccountBookFragment extends MultiPageRefreshFragment implements AccountBookView, OrderSummaryView {

    /**
     * Every load asks for this many rows. A load-more result of exactly this size leaves more
     * pages possible, and anything shorter ends paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * onActivityResult matches this code to pick out results coming back from OrderDetailActivity.
     */
    private static final int REQUEST_ORDER_DETAIL = 4000;

    /**
     * Tab titles returned by getTitles; AccountBookFragment_ViewBinding fills this array from
     * resources.
     */
    @BindArray(R.array.account_array)
    String[] mAccountArray;

    /**
     * Indexed by tab position. It stays null until the first createAdapter call runs initAdapters.
     */
    private RecyclerView.Adapter[] adapters;

    private GroupOrderAdapter groupOrderAdapter;
    private OrderAdapter orderAdapter;
    private OrderAdapter sharePayOrderAdapter;

    /**
     * Both presenters are built at field initialisation with this fragment as their view. This one
     * loads pages, and operatePresenter submits the seller's invoice, shipping and refund
     * decisions.
     */
    private OrderListContract orderPresenter = new OrderListPresenter(this);
    private RefundContract operatePresenter = new RefundPresenter(this);

    /**
     * When lines > 0 the message resource becomes the hint of an editable input with that many
     * lines; otherwise it is shown as plain text with no input. The typed text reaches the
     * listener as result, and Cancel has no listener, so it only closes the dialog.
     */
    private void showConfirmDialog(@StringRes int titleRes, @StringRes int messageRes, int lines,
                                   DialogUtils.DialogButtonListener listener) {

        DialogUtils.MessageDialogBuilder builder = new DialogUtils.MessageDialogBuilder(getActivity()).setTitle(titleRes);
        if (lines > 0) {
            builder.setShowInput(true).setInputHint(messageRes).getInput().setLines(lines);
        } else {
            builder.setMessage(messageRes).setShowInput(false);
        }
        builder.setPositiveButton(getString(R.string.confirm), listener)
                .setNegativeButton(getString(R.string.cancel), null).create().show();
    }

    private void showHintDialog(@StringRes int messageRes, DialogUtils.DialogButtonListener listener) {
        // Passing -1 selects the message-only form with no input.
        showConfirmDialog(R.string.hint, messageRes, -1, listener);
    }

    /**
     * Only tradeStatus 1, 3 and 5 open a dialog; any other status does nothing. Group orders are
     * submitted with type 2.
     */
    private void onGroupOrderAction(final int viewId, final GroupOrder groupOrder) {
        switch (groupOrder.tradeStatus) {
            case 1:
                // 申请开发票
                // 如果是同意开发票
                boolean agreeFlag = viewId != R.id.tv_left_btn;
                showApplyInvoiceDialog(groupOrder.getOrderId(), 2, groupOrder.tradeStatus, agreeFlag);
                break;
            case 3:
                // 等待发货
                // 如果是确认发票
                final boolean invoiceFlag = groupOrder.invoiceType == 1;
                showConfirmDialog(invoiceFlag ? R.string.hint : R.string.tracking_number,
                        invoiceFlag ? R.string.confirm_invoice : R.string.input_tracking_number,
                        invoiceFlag ? -1 : 1, new DialogUtils.DialogButtonListener() {
                            @Override
                            public void onClick(String result, View dialog) {
                                // An empty tracking number shows a toast and submits nothing; the
                                // invoice confirmation submits whatever result holds.
                                if (invoiceFlag || !TextUtils.isEmpty(result)) {
                                    operatePresenter.submitRefund(groupOrder.getOrderId(), 2,
                                            groupOrder.tradeStatus, result);
                                } else {
                                    showToast(getString(R.string.input_tracking_number));
                                }
                            }
                        });
                break;
            case 5:
                // 处理申请退款
                showRefundDialog(viewId, groupOrder.getOrderId(), 2, groupOrder.tradeStatus);
                break;
        }

    }

    /**
     * Routes statuses the same way as onGroupOrderAction but submits with type 0, and status 3
     * opens the logistics dialog instead of a tracking-number prompt.
     */
    private void onOrderAction(int viewId, final Order order) {
        switch (order.tradeStatus) {
            case 1:
                // 申请开发票
                // 如果是同意开发票
                boolean agreeFlag = viewId != R.id.tv_left_btn;
                showApplyInvoiceDialog(order.getOrderId(), 0, order.tradeStatus, agreeFlag);
                break;
            case 3:
                // 等待发货
                showLogisticsDialog(order.orderId, order.tradeStatus);
                break;
            case 5:
                // 处理申请退款，按交易记录提交
                showRefundDialog(viewId, order.getOrderId(), 0, order.tradeStatus);
                break;
        }

    }

    /**
     * 处理申请退款：同意只需确认，拒绝需填写原因；type 2 更新团购订单，0 更新交易记录
     */
    private void showRefundDialog(int viewId, final String orderId, final int type, final int status) {
        // 如果是同意退款
        final boolean refundFlag = (viewId == R.id.tv_right_btn);
        // Unlike the invoice dialogs, here only the right button means agree. Agreeing is a plain
        // confirmation, while refusing opens a three-line reason input that must be non-empty, or
        // a toast is shown instead of submitting.
        showConfirmDialog(refundFlag ? R.string.hint : R.string.refuse_reason,
                refundFlag ? R.string.confirm_refund : R.string.input_refuse_reason,
                refundFlag ? -1 : 3, new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String result, View dialog) {
                        if (refundFlag || !TextUtils.isEmpty(result)) {
                            operatePresenter.submitRefund(orderId, type, status, refundFlag, result);
                        } else {
                            showToast(getString(R.string.input_refuse_reason));
                        }
                    }
                });
    }

    /**
     * The tracking-number input is shown only while the logistics radio button is checked, and any
     * other delivery choice hides it.
     */
    private void showLogisticsDialog(final String orderId, final int tradeStatus) {

        DialogUtils.MessageDialogBuilder builder = new DialogUtils.MessageDialogBuilder(getActivity());
        builder.setTitle(R.string.select_delivery);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.layout_logistics, null);
        final EditText logisticsEdit = (EditText) contentView.findViewById(R.id.et_logistics);
        ((RadioGroup) contentView.findViewById(R.id.rg_delivery))
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        boolean showInput = (checkedId == R.id.rbtn_logistics);
                        logisticsEdit.setVisibility(showInput ? View.VISIBLE : View.GONE);
                    }
                });
        builder.setView(contentView).setPositiveButton(getString(R.string.confirm), new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String result, View dialog) {
                // Confirm submits type 0 with the input's current text and no emptiness check, so
                // a hidden input contributes whatever text it last held.
                operatePresenter.submitRefund(orderId, 0, tradeStatus, logisticsEdit.getText().toString());
            }
        }).setNegativeButton(getString(R.string.cancel), null).create().show();
    }

    /**
     * Agreeing is a plain confirmation. Refusing opens a three-line input whose hint is also
     * refuse_reason, and an empty reason shows a toast instead of submitting.
     */
    private void showApplyInvoiceDialog(final String orderId, final int type, final int status, final boolean agree) {
        showConfirmDialog(agree ? R.string.hint : R.string.refuse_reason,
                agree ? R.string.agree_apply_invoice : R.string.refuse_reason,
                agree ? -1 : 3, new DialogUtils.DialogButtonListener() {
                    @Override
                    public void onClick(String result, View dialog) {
                        if (agree || !TextUtils.isEmpty(result)) {
                            operatePresenter.submitRefund(orderId, type, status, agree, result);
                        } else {
                            showToast(getString(R.string.input_refuse_apply_invoice_reason));
                        }
                    }
                });
    }

    public static AccountBookFragment newInstance() {
        return new AccountBookFragment();
    }

    private void initAdapters() {
        groupOrderAdapter = new GroupOrderAdapter(getActivity());
        // Each list adapter gets two listeners: setListener opens the detail screen, and
        // setOnItemClickListener passes the tapped view's id to the action handler.
        groupOrderAdapter.setListener(new OnItemClickListener<GroupOrder>() {
            @Override
            public void onItemClick(View view, int position, GroupOrder groupOrder) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // key_order_type is 0 for group orders here and 1 for single orders below, telling
                // the detail screen which kind to load.
                intent.putExtra("key_order_type", 0);
                intent.putExtra("key_order_id", groupOrder.getOrderId());
                // Started for a result so that onActivityResult can apply a status change back to
                // the list.
                startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }
        });
        groupOrderAdapter.setOnItemClickListener(new OnItemClickListener<GroupOrder>() {
            @Override
            public void onItemClick(View view, int position, GroupOrder groupOrder) {
                onGroupOrderAction(view.getId(), groupOrder);
            }
        });

        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setListener(new OnItemClickListener<Order>() {
            @Override
            public void onItemClick(View view, int position, Order order) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("key_order_type", 1);
                intent.putExtra("key_order_id", order.getOrderId());
                startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }
        });
        orderAdapter.setOnItemClickListener(new OnItemClickListener<Order>() {
            @Override
            public void onItemClick(View view, int position, Order order) {
                onOrderAction(view.getId(), order);
            }
        });

        // The share-pay list has no click listeners, so tapping its rows does nothing.
        sharePayOrderAdapter = new OrderAdapter(getActivity());

        // The order must match the tab indexes 0, 1 and 2 used by onRefresh, onLoadMore,
        // onPageScrolled and refreshFrames.
        adapters = new RecyclerView.Adapter[] {groupOrderAdapter, orderAdapter, sharePayOrderAdapter};
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause both use the class name, so every resume is
        // paired with a pause.
        PageTracker.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_ORDER_CHANGED from the order detail screen updates a row. Missing status extras
        // default to -1.
        if (requestCode == REQUEST_ORDER_DETAIL && resultCode == OrderDetailActivity.RESULT_ORDER_CHANGED) {
            // data is read without a null check, so a RESULT_ORDER_CHANGED result must carry an
            // Intent.
            showSummary(data.getStringExtra("key_order_id"),
                    data.getIntExtra("key_order_old_status", -1),
                    data.getIntExtra("key_order_new_status", -1));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPageScrolled(int page, RecyclerView recyclerView, int newState) {
        // Any state other than idle (dragging or settling) marks that tab's adapter as loading,
        // and returning to idle clears it.
        boolean loading = (newState != RecyclerView.SCROLL_STATE_IDLE);
        switch (page) {
            case 0:
                groupOrderAdapter.setLoading(loading);
                break;
            case 1:
                orderAdapter.setLoading(loading);
                break;
            case 2:
                sharePayOrderAdapter.setLoading(loading);
                break;
        }
    }

    @Override
    public void showSummary(String orderId, int oldStatus, int tradeStatus) {
        // Only rows currently visible on the selected tab are searched, so an order scrolled off
        // screen is left unchanged. Tab 0 searches the group list and any other tab searches
        // orderAdapter. For example, with rows 3 to 8 visible and a match at 5, row 5 gets the new
        // status and updateItem(5) is called.
        final int currentPage = tabLayout.getSelectedTabPosition();
        final int firstPos = layoutManagers[currentPage].findFirstVisibleItemPosition();
        final int lastPos = layoutManagers[currentPage].findLastVisibleItemPosition();
        if (currentPage == 0) {
            List<GroupOrder> groupOrders = groupOrderAdapter.getItems();
            for (int i = firstPos; i <= lastPos; i++) {
                GroupOrder groupOrder = groupOrders.get(i);
                if (groupOrder.orderId.equals(orderId)) {
                    groupOrder.tradeStatus = tradeStatus;
                    groupOrderAdapter.updateItem(i);
                    break;
                }
            }
        } else {
            List<Order> singleOrders = orderAdapter.getItems();
            for (int i = firstPos; i <= lastPos; i++) {
                Order order = singleOrders.get(i);
                if (order.orderId.equals(orderId)) {
                    order.tradeStatus = tradeStatus;
                    orderAdapter.updateItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showData(Object result) {

    }

    @Override
    protected void initTitleBar() {
        setTitleRes(R.string.account_book);
    }

    @Override
    protected String[] getTitles() {
        return mAccountArray;
    }

    /**
     * The first call builds all three adapters at once, and later calls only index the array.
     * position must be 0, 1 or 2.
     */
    @Override
    protected RecyclerView.Adapter createAdapter(int position) {
        if (adapters == null) {
            initAdapters();
        }
        return adapters[position];
    }

    @Override
    protected void initPage() {
        super.initPage();

        // The clear calls dereference the adapters, so createAdapter must already have run.
        groupOrderAdapter.clear();
        // Page 1 with the refresh flag, so the result replaces the list instead of appending to
        // it.
        orderPresenter.loadGroupOrders(1, PAGE_SIZE, true);

        orderAdapter.clear();
        orderPresenter.loadOrders(1, PAGE_SIZE, true);

        sharePayOrderAdapter.clear();
        orderPresenter.loadSharePayOrders(1, PAGE_SIZE, true);
    }

    @Override
    protected void onRefresh(int page) {
        // Load-more stays off while refreshing; the matching show method turns it back on only if
        // the refresh returns rows.
        refreshFrames[page].setLoadMoreEnable(false);
        switch (page) {
            case 0:
                orderPresenter.loadGroupOrders(PAGE_SIZE);
                break;
            case 1:
                orderPresenter.loadOrders(PAGE_SIZE);
                break;
            case 2:
                orderPresenter.loadSharePayOrders(PAGE_SIZE);
                break;
        }
    }

    @Override
    protected void onLoadMore(int page) {
        // The next page number comes from getNextPage, which is given this tab's current row count
        // and PAGE_SIZE.
        int pageIndex = getNextPage(adapters[page].getItemCount(), PAGE_SIZE);
        switch (page) {
            case 0:
                orderPresenter.loadGroupOrders(pageIndex, PAGE_SIZE, false);
                break;
            case 1:
                orderPresenter.loadOrders(pageIndex, PAGE_SIZE, false);
                break;
            case 2:
                orderPresenter.loadSharePayOrders(pageIndex, PAGE_SIZE, false);
                break;
        }
    }

    @Override
    public void showGroupOrders(List<GroupOrder> orders, boolean isRefresh) {
        // A null list and an empty list are treated alike, so a refresh with no rows leaves the
        // old rows in place.
        boolean hasData = (orders != null && orders.size() > 0);
        if (hasData) {
            if (isRefresh) {
                groupOrderAdapter.clear();
            }
            groupOrderAdapter.addItems(orders);
        }
        // After a refresh, load-more is enabled only when rows came back. For a load-more, true is
        // passed only for a full page: 20 rows gives true, while 7 rows or none gives false.
        if (isRefresh) {
            refreshFrames[0].refreshComplete();
            refreshFrames[0].setLoadMoreEnable(hasData);
            refreshFrames[0].loadMoreComplete(true);
        } else {
            refreshFrames[0].loadMoreComplete(hasData && orders.size() == PAGE_SIZE);
        }
    }

    @Override
    public void showOrders(List<Order> orders, boolean isRefresh) {
        // Same handling as showGroupOrders, applied to the single-order tab and refreshFrames[1].
        boolean hasData = (orders != null && orders.size() > 0);
        if (hasData) {
            if (isRefresh) {
                orderAdapter.clear();
            }
            orderAdapter.addItems(orders);
        }
        if (isRefresh) {
            refreshFrames[1].refreshComplete();
            refreshFrames[1].setLoadMoreEnable(hasData);
            refreshFrames[1].loadMoreComplete(true);
        } else {
            refreshFrames[1].loadMoreComplete(hasData && orders.size() == PAGE_SIZE);
        }
    }

    @Override
    public void showSharePayOrders(List<Order> orders, boolean isRefresh) {
        // Same handling as showGroupOrders, applied to the share-pay tab and refreshFrames[2].
        boolean hasData = (orders != null && orders.size() > 0);
        if (hasData) {
            if (isRefresh) {
                sharePayOrderAdapter.clear();
            }
            sharePayOrderAdapter.addItems(orders);
        }
        if (isRefresh) {
            refreshFrames[2].refreshComplete();
            refreshFrames[2].setLoadMoreEnable(hasData);
            refreshFrames[2].loadMoreComplete(true);
        } else {
            refreshFrames[2].loadMoreComplete(hasData && orders.size() == PAGE_SIZE);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // 判断当前是否是刷新或者是加载更多, 并通知View刷新状态
        int currentPage = tabLayout.getSelectedTabPosition();
        if (refreshFrames[currentPage].isRefreshing()) {
            refreshFrames[currentPage].refreshComplete();
        } else if (refreshFrames[currentPage].isLoadingMore()){
            refreshFrames[currentPage].loadMoreComplete(true);
        }
    }

    @Override
    protected boolean hasScrollListener(int page) {
        // Every tab gets a scroll listener, so onPageScrolled is called for all three lists.
        return true;
    }
}
