/*
 * Changes the status of an order or a trade record through the OrderStatusApi service, sending the
 * token, the id, the numeric status as a string and a reason.
 */
package app.trade;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.order.OrderStatusApi;

import java.util.HashMap;
import java.util.Map;

public class RefundApi  extends SignedApi{
    private OrderStatusApi refundService = apiClient.create(OrderStatusApi.class);

    public <T> void updateOrderStatus(String orderId, int status, String reason, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("o_id", orderId);
        // The status is turned into a string, e.g. 4 becomes "4"; the order call keys the id as
        // o_id while updateTradeStatus uses t_id.
        params.put("status", status + "");
        // The reason is put as given; a null reason becomes a null value in the HashMap.
        params.put("reason", reason);
        apiClient.execute(refundService.updateOrderStatus(addSignature(params)), resultListener);
    }

    public <T> void updateTradeStatus(String tradeId, int status, String reason, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("t_id", tradeId);
        params.put("status", status + "");
        params.put("reason", reason);
        apiClient.execute(refundService.updateTradeRecordStatus(addSignature(params)), resultListener);
    }
}
