/*
 * Three form-encoded Retrofit POSTs under the shopService path. Each returns a list payload inside
 * a BaseResponse envelope, emitted as the raw Response through an RxJava Observable.
 */
package app.member2;

import com.lorlano.seller.data.bean.member.Member;
import com.lorlano.seller.data.bean.member.MemberRecord;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface MemberApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/getMemberList")
    Observable<Response<BaseResponse<List<Member>>>> getMemberList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/getUserTradeRecords")
    Observable<Response<BaseResponse<List<MemberRecord>>>> getUserTradeRecords(@FieldMap Map<String, String> map);

    /**
     * Decodes into the same MemberRecord list type as the call above, though it hits a different
     * endpoint.
     */
    @FormUrlEncoded
    @POST("api/shop/shopService/getUserOrders")
    Observable<Response<BaseResponse<List<MemberRecord>>>> getUserOrders(@FieldMap Map<String, String> map);
}
