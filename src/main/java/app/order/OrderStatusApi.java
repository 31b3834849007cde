/*
 * Two form-encoded Retrofit POSTs whose payload is declared as Object, so the caller reads the
 * outcome from the Response status and the BaseResponse envelope alone.
 */
package app.order;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface OrderStatusApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/updateOrderStatus")
    Observable<Response<BaseResponse<Object>>> updateOrderStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/updateTradeRecordStatus")
    Observable<Response<BaseResponse<Object>>> updateTradeRecordStatus(@FieldMap Map<String, String> map);
}
