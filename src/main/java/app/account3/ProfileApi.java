/*
 * Three form-encoded Retrofit POST calls whose payload is declared as Object, so callers learn the
 * outcome only from the Response status and the BaseResponse envelope.
 */
package app.account3;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface ProfileApi {
    @FormUrlEncoded
    @POST("api/shop/account/avatar")
    Observable<Response<BaseResponse<Object>>> uploadAvatar(@FieldMap Map<String, String> map);

    /**
     * Retrofit rejects a null key or value in the map with IllegalArgumentException when it builds
     * the request.
     */
    @FormUrlEncoded
    @POST("api/shop/shopService/updateShopLogo")
    Observable<Response<BaseResponse<Object>>> updateShopLogo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/loginOut")
    Observable<Response<BaseResponse<Object>>> logout(@FieldMap Map<String, String> map);
}
