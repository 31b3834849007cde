package accountbook;

/**
 * Paging loads for the group, regular and refund order lists.
 */
public interface OrderListContract {

    void loadGroupOrders(int pageSize);

    void loadGroupOrders(int page, int pageSize, boolean isInitializing);

    void loadOrders(int pageSize);

    void loadOrders(int page, int pageSize, boolean isInitializing);

    void loadRefundOrders(int pageSize);

    void loadRefundOrders(int page, int pageSize, boolean isInitializing);
}
