/*
 * Declares the home screen actions: shop types, paged shop dynamics and consume records with
 * refresh variants, service-rate updates, record deletion and the home page.
 */
package homepage;

public interface HomeContract {

    // 获取店铺类型
    void loadShopTypes();

    // 刷新我的动态
    void refreshShopDynamics(int pageSize);

    // 获取我的动态
    void loadShopDynamics(int page, int pageSize);

    // 获取消费明细
    void loadConsumeRecords(int page, int pageSize, final boolean isSell);

    // 刷新消费明细
    void refreshConsumeRecords(int pageSize, boolean isSell);

    // 订单更新"服务费"的比例
    void updateServiceRate(final String id, final float serviceRate, final int index);

    // 删除"订单记录"
    void deleteRecord(final String recordId, final int position);

    /**
     * Passing true skips the cache and fetches page 1. Passing false shows the cached home page
     * when there is one.
     */
    void loadHomePage(boolean needLoading, int pageSize);
}
