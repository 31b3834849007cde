/*
 * Retrofit calls shared across features: a multipart file upload that returns an UploadFileResult,
 * plus form-encoded POSTs and a query-string GET that carry no typed payload. Results come back as
 * raw Responses around a BaseResponse, so status checks fall to the caller.
 */
package app.common;

import com.lorlano.seller.data.bean.register.UploadFileResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface CommonApi {
    /**
     * Multipart: each map key names one part and its RequestBody value supplies the content; unlike
     * the other calls here, nothing is form-url-encoded.
     */
    @Multipart
    @POST("api/fs/upload")
    Observable<Response<BaseResponse<UploadFileResult>>> uploadFile(@PartMap Map<String, RequestBody> fileMap);

    @FormUrlEncoded
    @POST("api/shop/account/sendCode")
    Observable<Response<BaseResponse<Object>>> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/commonAPI/feedback")
    Observable<Response<BaseResponse<Object>>> feedback(@FieldMap Map<String, String> map);

    /**
     * Uses GET, so the map entries are appended to the URL as query parameters instead of being
     * sent in a body.
     */
    @GET("api/commonAPI/checkVersion")
    Observable<Response<BaseResponse<Object>>> checkVersion(@QueryMap Map<String, String> map);
}
