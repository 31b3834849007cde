/*
 * Retrofit service whose four calls each POST the caller's map as form-encoded body fields. Each
 * call emits, through an RxJava Observable, the raw Retrofit Response holding a BaseResponse
 * envelope. Because the Response is not unwrapped, a non-2xx status arrives as an emitted item,
 * and callers must check it themselves.
 */
package app.account3;

import com.lorlano.seller.data.bean.mine.Account;
import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface AccountInfoApi {
    @FormUrlEncoded
    @POST("api/shop/shopSet/getMyInfo")
    Observable<Response<BaseResponse<Account>>> getMyInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopSet/withdrawCash")
    Observable<Response<BaseResponse<Object>>> withdrawCash(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopSet/cashRecord")
    Observable<Response<BaseResponse<List<WithDrawRecord>>>> getCashRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopSet/tradeRecordList")
    Observable<Response<BaseResponse<List<TransRecord>>>> getTradeRecordList(@FieldMap Map<String, String> map);
}
