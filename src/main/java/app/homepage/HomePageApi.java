/*
 * Single Retrofit call that POSTs the caller's map as form fields and emits the raw Response,
 * whose BaseResponse envelope carries a HomePageBean.
 */
package app.homepage;

import com.lorlano.seller.data.bean.homepage.HomePageBean;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface HomePageApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/shopIndexInfo")
    Observable<Response<BaseResponse<HomePageBean>>> getShopIndexInfo(@FieldMap Map<String, String> map);
}
