/*
 * Submits refund status changes for an OrderSummaryView through RefundApi. Each submitRefund turns
 * the current status into a new one with mapRefundStatus and shows the loading display. It then
 * sends the new status with updateOrderStatus or updateTradeStatus. One callback built by
 * newCallback finishes every request. On success it hides the loading display and reports the id,
 * the old status and the new status to view.showSummary. On failure it goes through
 * BasePresenter.onError.
 */
package accountbook;

import app.view.accountbook.OrderSummaryView;
import network.ResultCallback;
import presenter.BasePresenter;
import app.trade.RefundApi;

public class RefundPresenter extends BasePresenter implements
        RefundContract {

    private OrderSummaryView view;
    private RefundApi model;

    public RefundPresenter(OrderSummaryView view) {
        super(view);
        this.view = view;
        this.model = new RefundApi();
    }

    /**
     * 根据当前状态和标志计算新的状态
     *
     * @return 返回转换后的状态
     */
    private int mapRefundStatus(int status, boolean hasGoods) {
    	// Statuses other than 1, 3 and 5 pass through unchanged. For example, status 5 with
    	// hasGoods false gives 6, and status 3 gives 4 whatever hasGoods is.
    	int result = status;
        switch (status) {
            case 1:
            	result = hasGoods ? 3 : 2;
                break;
            case 3:
            	result = 4; 
                break;
            case 5:
                result = hasGoods ? 7 : 6;
                break;
        }
        return result;
    }

    private ResultCallback<Object> newCallback(final String id,
			final int oldStatus, final int status, final int newStatus) {

    	return new ResultCallback<Object>() {
            @Override
            public void handleSuccess(Object obj) {
            	hideLoading();
                // oldStatus is the status before mapping, so the view gets both ends of the
                // change. For example, submitting status 1 with goods reports 1 and 3.
                view.showSummary(id, oldStatus, newStatus);
            }

            	@Override
            public void onError(String message) {
            		// Hides the loading display and toasts the message, so the summary is never
            		// shown on failure.
            		RefundPresenter.this.onError(message);
            	}
        	};
    }

    @Override
    public void submitRefund(final String orderNo, final int refundType,
			final int status, final String reason) {

    	// This overload always maps as if hasGoods were true, so status 1 becomes 3 and status 5
    	// becomes 7.
    	final int newStatus = mapRefundStatus(status, true);

        showLoading("");
        ResultCallback<Object> callback = newCallback(orderNo, status, status, newStatus);
        // refundType 2 updates by order; any other value updates by trade.
        if (refundType == 2) {
            model.updateOrderStatus(orderNo, newStatus, reason, callback);
        } else {
            model.updateTradeStatus(orderNo, newStatus, reason, callback);
        }
    }

    @Override
    public void submitRefund(final String orderNo, final int refundType,
                             final int status, boolean hasGoods, final String reason) {

        // Here the goods flag is taken from the caller. For example, status 1 with hasGoods false
        // becomes 2.
        final int newStatus = mapRefundStatus(status, hasGoods);

        showLoading("");
        ResultCallback<Object> callback = newCallback(orderNo, status, status, newStatus);
        if (refundType == 2) {
            model.updateOrderStatus(orderNo, newStatus, reason, callback);
        } else {
            model.updateTradeStatus(orderNo, newStatus, reason, callback);
        }
    }

    @Override
    public void submitRefund(final String orderNo, boolean hasGoods,
                             final int status, final String reason) {

        final int newStatus = mapRefundStatus(status, hasGoods);

        showLoading("");
        ResultCallback<Object> callback = newCallback(orderNo, status, status, newStatus);
        // Without a refund type, this overload always updates by order.
        model.updateOrderStatus(orderNo, newStatus, reason, callback);
    }

}
