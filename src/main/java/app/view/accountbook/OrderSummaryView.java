package app.view.accountbook;

import app.base.BaseView;

/**
 * Counts arrive as int next to a String handle number.
 */
public interface OrderSummaryView<T> extends BaseView<T> {

    void showSummary(String handleNumber, int mainCount, int refundCount);
}
