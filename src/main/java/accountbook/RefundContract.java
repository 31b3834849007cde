/*
 * Declares three refund submissions that differ in whether they take a refund type, a goods flag,
 * or both.
 */
package accountbook;

public interface RefundContract {

    void submitRefund(String orderNo, int refundType, int status, String reason);

    void submitRefund(String orderNo, int refundType, int status, boolean hasGoods,
                      String reason);

    void submitRefund(String orderNo, boolean hasGoods, int status, String reason);
}
