package app.login;

import reactive.Observable;

import http.FieldMap;
import http.FormUrlEncoded;
import http.GET;
import http.POST;
import http.QueryMap;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface RegistrationApi {

    /**
     * checkShop is the only GET here, so its map goes in the query string; the other three send
     * form bodies. None declares a typed payload.
     */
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
