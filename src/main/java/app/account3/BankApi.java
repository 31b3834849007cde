/*
 * Retrofit service that mixes GET calls, whose map entries become URL query parameters, with
 * form-encoded POST calls, whose map entries become body fields. Every call emits the raw Response
 * around a BaseResponse envelope, so HTTP error statuses are emitted rather than thrown.
 */
package app.account3;

import com.lorlano.seller.data.bean.BankCard;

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

public interface BankApi {
    @GET("api/shop/shopSet/getBankList")
    Observable<Response<BaseResponse<List<BankCard>>>> getBankList(@QueryMap Map<String, String> map);

    /**
     * The payload is declared as Object, so no typed result is bound; only the envelope and the
     * HTTP status are of use.
     */
    @FormUrlEncoded
    @POST("api/shop/shopSet/addBank")
    Observable<Response<BaseResponse<Object>>> addBank(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopSet/deleteShopBankById")
    Observable<Response<BaseResponse<Object>>> deleteShopBankById(@FieldMap Map<String, String> map);

    @GET("api/shop/shopSet/getBankNameByNo")
    Observable<Response<BaseResponse<String>>> getBankNameByNo(@QueryMap Map<String, String> map);

    @GET("api/shop/shopSet/getDefaultBank")
    Observable<Response<BaseResponse<BankCard>>> getDefaultBank(@QueryMap Map<String, String> map);
}
