/*
 * Retrofit service with two form-encoded POSTs, one declaring an Object payload and one returning
 * a MireNia list, plus a GET that sends its map as query parameters and returns a single
 * MireNiaDetail. Every result is the raw Response around a BaseResponse envelope.
 */
package app.zone2;

import com.lorlano.seller.data.bean.homepage.MireNiaDetail;
import com.lorlano.seller.data.bean.shop.MireNia;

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

public interface ZoneApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/makeZone")
    Observable<Response<BaseResponse<Object>>> makeZone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/getZoneByShopId")
    Observable<Response<BaseResponse<List<MireNia>>>> getZoneByShopId(@FieldMap Map<String, String> map);

    @GET("api/shop/shopService/getZoneDetailById")
    Observable<Response<BaseResponse<MireNiaDetail>>> getZoneDetailById(@QueryMap Map<String, String> map);
}
