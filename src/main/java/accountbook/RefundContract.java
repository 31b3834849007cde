package accountbook;

/**
 * Refund submissions. The hasGoods flag selects the mapped status for the codes that depend on it.
 */
public interface RefundContract {

    void submitRefund(String id, int way, int invoice, String opinion);

    void submitRefund(String id, int way, int invoice, boolean hasGoods,
                      String opinion);

    void submitRefund(String id, boolean hasGoods, int invoice, String opinion);
}
