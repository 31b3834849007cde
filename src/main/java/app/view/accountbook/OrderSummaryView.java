package app.view.accountbook;

import app.base.BaseView;

/**
 * The old and new statuses arrive as int next to the String order id.
 */
public interface OrderSummaryView<T> extends BaseView<T> {

    void showSummary(String orderId, int oldStatus, int newStatus);
}
