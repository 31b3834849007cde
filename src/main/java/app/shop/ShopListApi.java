/*
 * Loads one page of the shop home page: it builds a signed map with the token and paging values
 * and calls the HomePageApi service, which is created anew on each call. The request is tagged
 * with MessageCodes.HOME_PAGE.
 */
package app.shop;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.homepage.HomePageApi;
import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class ShopListApi extends SignedApi{

    public <T> void loadHomePage(int curPage, int pageSize, ResultListener<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        apiClient.execute(apiClient.create(HomePageApi.class).getShopIndexInfo(addSignature(params)), callback, MessageCodes.HOME_PAGE);
    }
}
