package app.common;

import com.lorlano.seller.data.bean.register.UploadFileResult;

import reactive.Observable;

import network.FilePart;

import http.FieldMap;
import http.FormUrlEncoded;
import http.GET;
import http.Multipart;
import http.PartMap;
import http.POST;
import http.QueryMap;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface CommonApi {
    /**
     * Multipart: each map key names one part and its FilePart value supplies the content; unlike
     * the other calls here, nothing is form-url-encoded.
     */
    @Multipart
    @POST("api/fs/upload")
    Observable<Response<BaseResponse<UploadFileResult>>> uploadFile(@PartMap Map<String, FilePart> fileMap);

    @FormUrlEncoded
    @POST("api/shop/account/sendCode")
    Observable<Response<BaseResponse<Object>>> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/commonAPI/feedback")
    Observable<Response<BaseResponse<Object>>> feedback(@FieldMap Map<String, String> map);

    /**
     * GET, so the map goes in the query string rather than a body.
     */
    @GET("api/commonAPI/checkVersion")
    Observable<Response<BaseResponse<Object>>> checkVersion(@QueryMap Map<String, String> map);
}
