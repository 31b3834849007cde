/*
 * Reads orders and trade records from the OrderApi service: paged group orders, details of one
 * order or trade, and paged trade records split by trade_way. Each map carries the token and is
 * signed before the call.
 */
package app.trade;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.order.OrderApi;
import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class TradeApi  extends SignedApi{
    private OrderApi tradeService = apiClient.create(OrderApi.class);

    public <T> void loadGroupOrders(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        // Group orders are paged like the trade lists, with curPage and pageSize sent as decimal
        // strings and the call tagged GROUP_ORDERS.
        apiClient.execute(tradeService.getOrderLists(addSignature(params)), resultListener, MessageCodes.GROUP_ORDERS);
    }

    public <T> void loadTradeDetail(String tId, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("tId", tId);
        // The trade detail comes from the getTradeInvoiceMoney endpoint, keyed by tId.
        apiClient.execute(tradeService.getTradeInvoiceMoney(addSignature(params)), resultListener);
    }

    /**
     * loadTradesWayZero and loadTradesWayOne hit the same selectTradeRecord endpoint and differ
     * only in trade_way and message code: "0" with FULL_PAY_ORDERS, "1" with SHARE_PAY_ORDERS.
     */
    public <T> void loadTradesWayZero(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("trade_way", "0");
        apiClient.execute(tradeService.selectTradeRecord(addSignature(params)), resultListener, MessageCodes.FULL_PAY_ORDERS);
    }

    public <T> void loadOrderDetail(String orderId, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        apiClient.execute(tradeService.getOrderDetails(addSignature(params)), resultListener);
    }

    public <T> void loadTradesWayOne(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("trade_way", "1");
        apiClient.execute(tradeService.selectTradeRecord(addSignature(params)), resultListener, MessageCodes.SHARE_PAY_ORDERS);
    }
}
