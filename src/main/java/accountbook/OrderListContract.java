package accountbook;

/**
 * Paging loads for the group, full-pay and share-pay order lists.
 */
public interface OrderListContract {

    void loadGroupOrders(int pageSize);

    void loadGroupOrders(int page, int pageSize, boolean isInitializing);

    void loadOrders(int pageSize);

    void loadOrders(int page, int pageSize, boolean isInitializing);

    void loadSharePayOrders(int pageSize);

    void loadSharePayOrders(int page, int pageSize, boolean isInitializing);
}
