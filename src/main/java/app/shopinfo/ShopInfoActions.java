package app.shopinfo;

import com.lorlano.seller.data.bean.shop.Shop;

/**
 * 功能概要：店铺相关设置
 */
public interface ShopInfoActions {

    /**
     * 功能说明：加载店铺类型
     */
    void loadShopTypes();

    /**
     * 功能说明：提交店铺信息
     *
     * @param shop 店铺信息
     */
    void submitShopInfo(Shop shop);
}
