/*
 * Pages three order lists for an AccountBookView: group orders, full-pay orders fetched with
 * loadTradesWayZero, and share-pay orders fetched with loadTradesWayOne. Each list has a
 * one-argument refresh that drops its CacheManager entry and loads page 1 as an initializing call.
 * Each also has a paged load that, when initializing, serves a non-empty cached list without a
 * network request. This class only reads and removes those cache entries and never writes them.
 * Results reach the view with the isInitializing flag unchanged. Failures hide the loading display
 * and toast the error.
 */
package accountbook;

import app.view.accountbook.AccountBookView;
import app.data.MessageCodes;
import cache.CacheManager;
import com.lorlano.seller.data.bean.accountBook.GroupOrder;
import com.lorlano.seller.data.bean.accountBook.Order;
import network.ResultCallback;
import presenter.BasePresenter;
import app.trade.TradeApi;

import java.util.List;

public class OrderListPresenter extends BasePresenter implements OrderListContract {

    private AccountBookView view;
    private TradeApi model;

    public OrderListPresenter(AccountBookView view) {
        super(view);
        this.view = view;
        this.model = new TradeApi();
    }

    private GroupOrder buildGroupOrder(int status, int refundStatus) {
        GroupOrder groupOrder = new GroupOrder();
        groupOrder.invoiceType = refundStatus;
        groupOrder.orderId = "020171025105939903000";
        groupOrder.tradeTime = "2017-10-25 10:59:47";
        groupOrder.headPhoto = "/images/2017/10/25/1508911363392.jpg";
        groupOrder.userName = "示例用户";
        groupOrder.serviceRate = groupOrder.money = (float) 0.03;
        groupOrder.tradeStatus = status;
        groupOrder.payStatus = 2;
        return groupOrder;
    }

    private Order buildOrder(int status, int refundStatus, int tradeWay,
                             int payType) {
        Order order = new Order();
        order.invoiceType = refundStatus;
        order.orderId = "020171025105939903000";
        order.tradeTime = "2017-10-25 10:59:47";
        order.headPhoto = "/images/2017/10/25/1508911363392.jpg";
        order.userName = "示例用户";
        order.money = (float) 0.03;
        order.payType = payType;
        order.tradeStatus = status;
        order.payStatus = 2;
        order.discount = (float) 0.97;
        order.tradeWay = tradeWay;
        return order;
    }


    /**
     * Removing the cached list first makes the initializing call below always go to the network.
     * Otherwise a non-empty cached list would be returned. Page 1 is loaded with the given page
     * size.
     */
    @Override
    public void loadGroupOrders(int pageSize) {
        CacheManager.getInstance().remove(MessageCodes.GROUP_ORDERS);
        loadGroupOrders(1, pageSize, true);
    }

    @Override
    public void loadGroupOrders(final int page, int pageSize,
                                final boolean isInitializing) {
        // Only an initializing call looks at the cache. Later pages (isInitializing false) always
        // go to the network.
        if (isInitializing) {
            List<GroupOrder> groupOrders = CacheManager
                    .getInstance().get(MessageCodes.GROUP_ORDERS);
            // An empty cached list counts as a miss, the same as null, so the request below still
            // runs.
            if (groupOrders != null && groupOrders.size() > 0) {
                view.showGroupOrders(groupOrders, isInitializing);
                return;
            }
        }
        // page and pageSize are passed to the API as given; the refresh path starts at page 1.
        model.loadGroupOrders(page, pageSize, new ResultCallback<List<GroupOrder>>() {
            @Override
            public void onError(String error) {
                // Same effect as BasePresenter.onError: close the loading display, then toast the
                // message.
                hideLoading();
                showError(error);
            }

            @Override
            public void handleSuccess(List<GroupOrder> groupOrders) {
                // The list is handed over as received, including empty, and is not cached here, so
                // the next initializing call with this entry cleared fetches again.
                view.showGroupOrders(groupOrders, isInitializing);
            }
        });
    }

    @Override
    public void loadOrders(int pageSize) {
        // Dropping FULL_PAY_ORDERS first means the initializing load below cannot be served a
        // stale list from the cache.
        CacheManager.getInstance().remove(MessageCodes.FULL_PAY_ORDERS);
        loadOrders(1, pageSize, true);
    }

    @Override
    public void loadOrders(final int page, int pageSize,
                           final boolean isInitializing) {
        // Same cache-first rule as loadGroupOrders, read under the FULL_PAY_ORDERS key.
        if (isInitializing) {
            List<Order> orders = CacheManager.getInstance().get(
                    MessageCodes.FULL_PAY_ORDERS);
            if (orders != null && orders.size() > 0) {
                view.showOrders(orders, isInitializing);
                return;
            }
        }
        // Full-pay orders come from loadTradesWayZero. The callback mirrors the group-order one
        // but calls showOrders.
        model.loadTradesWayZero(page, pageSize, new ResultCallback<List<Order>>() {
            @Override
            public void onError(String error) {
                hideLoading();
                showError(error);
            }

            @Override
            public void handleSuccess(List<Order> orders) {
                view.showOrders(orders, isInitializing);
            }
        });
    }

    /**
     * Clears the share-pay cache before an initializing load, forcing a network fetch.
     */
    @Override
    public void loadSharePayOrders(int pageSize) {
        CacheManager.getInstance().remove(MessageCodes.SHARE_PAY_ORDERS);
        loadSharePayOrders(1, pageSize, true);
    }

    @Override
    public void loadSharePayOrders(final int page, int pageSize,
                                 final boolean isInitializing) {
        // Share-pay lists go to showSharePayOrders, both from the cache and from the network.
        if (isInitializing) {
            // Cached share-pay orders live under their own SHARE_PAY_ORDERS key, separate from the
            // full-pay list.
            List<Order> orders = CacheManager.getInstance().get(
                    MessageCodes.SHARE_PAY_ORDERS);
            if (orders != null && orders.size() > 0) {
                view.showSharePayOrders(orders, isInitializing);
                return;
            }
        }
        // Share-pay orders come from loadTradesWayOne, with the same error handling as the other
        // two lists.
        model.loadTradesWayOne(page, pageSize, new ResultCallback<List<Order>>() {
            @Override
            public void onError(String error) {
                hideLoading();
                showError(error);
            }

            @Override
            public void handleSuccess(List<Order> orders) {
                view.showSharePayOrders(orders, isInitializing);
            }
        });
    }
}
