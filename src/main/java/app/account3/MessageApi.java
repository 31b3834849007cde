/*
 * Two Retrofit calls that return list payloads: one POST sends the map as form fields and one GET
 * sends it as query parameters.
 */
package app.account3;

import com.lorlano.seller.data.bean.News;
import com.lorlano.seller.data.bean.mine.Question;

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

public interface MessageApi {
    @FormUrlEncoded
    @POST("api/shop/account/findPushMessage")
    Observable<Response<BaseResponse<List<News>>>> findPushMessage(@FieldMap Map<String, String> map);

    /**
     * Lives under the commonAPI path rather than the shop path used by the POST above.
     */
    @GET("api/commonAPI/getProblemList")
    Observable<Response<BaseResponse<List<Question>>>> getProblemList(@QueryMap Map<String, String> map);
}
