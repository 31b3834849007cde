/*
 * Declares the two detail loads: by order number and by trade number.
 */
package accountbook;

public interface OrderDetailContract {
    void loadOrderDetailByNo(String orderNo);
    void loadOrderDetailByTrade(String tradeNo);
}
