/*
 * Four form-encoded POSTs, of which three declare an Object payload and one returns a
 * ConsumeRecord list, plus one GET that passes its map as query parameters and returns a
 * ConContent list. Each result is the raw Retrofit Response around a BaseResponse envelope, and
 * the Observable runs the request anew on each subscription.
 */
package app.customer;

import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.ConContent;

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

public interface CustomerRecordApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/addCustomerRecord")
    Observable<Response<BaseResponse<Object>>> addCustomerRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/getCustomerRecord")
    Observable<Response<BaseResponse<List<ConsumeRecord>>>> getCustomerRecord(@FieldMap Map<String, String> map);

    /**
     * Targets the trade-record path, not the customer-record path used by the two calls above.
     */
    @FormUrlEncoded
    @POST("api/shop/shopService/editTradeRecord")
    Observable<Response<BaseResponse<Object>>> editTradeRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/deleteTradeRecord")
    Observable<Response<BaseResponse<Object>>> deleteTradeRecord(@FieldMap Map<String, String> map);

    @GET("api/shop/shopService/getCustomerByShopId")
    Observable<Response<BaseResponse<List<ConContent>>>> getCustomerByShopId(@QueryMap Map<String, String> map);
}
