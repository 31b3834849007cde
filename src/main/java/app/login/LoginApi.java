/*
 * Two form-encoded Retrofit POSTs under the account path. Both bind their payload to a Seller bean
 * inside the BaseResponse envelope and emit the raw Response through an RxJava Observable.
 */
package app.login;

import com.lorlano.seller.data.bean.Seller;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface LoginApi {
    @FormUrlEncoded
    @POST("api/shop/account/login")
    Observable<Response<BaseResponse<Seller>>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/password")
    Observable<Response<BaseResponse<Seller>>> changePassword(@FieldMap Map<String, String> map);
}
