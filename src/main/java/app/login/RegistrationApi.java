/*
 * Account-path Retrofit calls that declare only an Object payload, so results are read from the
 * Response status and the BaseResponse envelope. The first call is a GET that sends its map as
 * query parameters; the other three POST the map as form fields.
 */
package app.login;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface RegistrationApi {

    @GET("api/shop/account/checkShop")
    Observable<Response<BaseResponse<Object>>> checkShop(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/register")
    Observable<Response<BaseResponse<Object>>> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/againApply")
    Observable<Response<BaseResponse<Object>>> againApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/account/forgotPassword")
    Observable<Response<BaseResponse<Object>>> forgotPassword(@FieldMap Map<String, String> map);
}
