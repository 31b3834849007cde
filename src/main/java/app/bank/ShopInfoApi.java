/*
 * Sends signed, token-bearing requests to the ProfileApi service to log out and to change the head
 * photo or the shop main picture. The two update methods send the picture as a string under
 * head_photo or shop_main_pic, not as file data, while logout sends the token alone.
 */
package app.bank;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.account3.ProfileApi;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoApi  extends SignedApi{
    private ProfileApi shopInfoService = apiClient.create(ProfileApi.class);

    public <T> void logout(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        apiClient.execute(shopInfoService.logout(addSignature(params)), resultListener);
    }

    public <T> void updateHeadPhoto(String headPhoto, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("head_photo", headPhoto);
        apiClient.execute(shopInfoService.uploadAvatar(addSignature(params)), resultListener);
    }

    public <T> void updateShopMainPicture(String shopPicture, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("shop_main_pic", shopPicture);
        apiClient.execute(shopInfoService.updateShopLogo(addSignature(params)), resultListener);
    }
}
