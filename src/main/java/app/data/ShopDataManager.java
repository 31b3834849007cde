package app.data;

import com.lorlano.seller.app.MyApplication;
import cache.CacheManager;
import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.data.bean.shop.ShopType;
import data.store.SellerPrefs;

import java.util.List;

/**
 * <br/><br/><br/>
 * 店铺信息的类型等信息管理
 * <p>
 */
public class ShopDataManager {

    private static ShopDataManager instance;

    private ShopDataManager() {
    }

    public static ShopDataManager getInstance() {
        // Lazily created on first call. Later calls return the same instance.
        if (instance == null) {
            instance = new ShopDataManager();
        }
        return instance;
    }

    public List<ShopType> getShopTypes() {
        // The cache entry under SHOP_TYPES is cast unchecked. Anything else stored there fails only
        // when an element is read as a ShopType.
        List<ShopType> shopTypes =
                CacheManager.getInstance().get(MessageCodes.SHOP_TYPES);
        // SellerPrefs is read only when the cache has no entry. An empty cached list is returned
        // as-is.
        if (shopTypes == null) {
            shopTypes = SellerPrefs.getInstance(MyApplication.instance).getShopTypes();
        }
        return shopTypes;
    }

    public List<ShopNature> getShopNatures() {
        // Same lookup as getShopTypes, but under SHOP_NATURES and with the ShopNature list.
        List<ShopNature> shopNatures = CacheManager.getInstance().get(MessageCodes.SHOP_NATURES);
        if (shopNatures == null) {
            shopNatures = SellerPrefs.getInstance(MyApplication.instance).getShopNatures();
        }
        return shopNatures;
    }

}
