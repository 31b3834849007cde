/*
 * Submits the shop profile and loads the shop type and shop nature lists from the MerchantApi
 * service.
 */
package app.shop;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.merchant.MerchantApi;
import app.data.MessageCodes;

import com.lorlano.seller.data.bean.shop.Shop;

import java.util.HashMap;
import java.util.Map;

public class ShopApi extends SignedApi {
    private MerchantApi shopService = apiClient.create(MerchantApi.class);

    public <T> void updateShop(Shop shop, ResultListener<T> resultListener) {
        // The token is added after the Shop's own fields, replacing any token key getParamsMap
        // already held.
        Map<String, String> params = shop.getParamsMap();
        params.put("token", token);
        apiClient.execute(shopService.makeMerchant(addSignature(params)), resultListener);
    }

    public <T> void loadShopTypes(ResultListener<T> resultListener) {
        // Both list calls sign an empty map with no token, and each passes its own MessageCodes
        // value to execute.
        Map<String, String> params = new HashMap<>();
        apiClient.execute(shopService.getAllShopType(addSignature(params)), resultListener, MessageCodes.SHOP_TYPES);
    }

    public <T> void loadShopNatures(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        apiClient.execute(shopService.getAllShopNature(addSignature(params)), resultListener, MessageCodes.SHOP_NATURES);
    }
}
