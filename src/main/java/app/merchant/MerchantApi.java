/*
 * Retrofit service with two GETs and one form-encoded POST. Each GET sends its map as query
 * parameters and returns a bean list, while the POST declares an Object payload. The raw Response
 * is emitted, so a non-2xx status is an item to check, not an error.
 */
package app.merchant;

import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.data.bean.shop.ShopType;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface MerchantApi {

    @GET("api/shop/account/getAllShopType")
    Observable<Response<BaseResponse<List<ShopType>>>> getAllShopType(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/makeMerchant")
    Observable<Response<BaseResponse<Object>>> makeMerchant(@FieldMap Map<String, String> map);

    @GET("api/shop/account/getAllShopNature")
    Observable<Response<BaseResponse<List<ShopNature>>>> getAllShopNature(@QueryMap Map<String, String> map);

}
