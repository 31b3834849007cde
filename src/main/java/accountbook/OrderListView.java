package accountbook;

/**
 * Paging loads for the group, regular and refund order lists.
 */
public interface OrderListView {

    void loadGroupOrders(int pageSize);

    void loadGroupOrders(int pageSize, int page, boolean isInitializing);

    void loadOrders(int pageSize);

    void loadOrders(int pageSize, int page, boolean isInitializing);

    void loadRefundOrders(int pageSize);

    void loadRefundOrders(int pageSize, int page, boolean isInitializing);
}
