/*
 * Four form-encoded Retrofit POSTs under the shopService path: two return bean lists and two
 * return a single OrderDetail, each wrapped in a BaseResponse envelope inside the raw Response.
 * Because the Response is not unwrapped, only a transport or conversion failure reaches onError,
 * and HTTP error statuses arrive as normal items.
 */
package app.order;

import com.lorlano.seller.data.bean.accountBook.GroupOrder;
import com.lorlano.seller.data.bean.accountBook.Order;
import com.lorlano.seller.data.bean.accountBook.OrderDetail;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

import response.BaseResponse;
import retrofit2.Response;

public interface OrderApi {
    @FormUrlEncoded
    @POST("api/shop/shopService/selectTradeRecord")
    Observable<Response<BaseResponse<List<Order>>>> selectTradeRecord(@FieldMap Map<String, String> map);

    /**
     * Shares the OrderDetail payload type with getOrderDetails below.
     */
    @FormUrlEncoded
    @POST("api/shop/shopService/getTradeInvoiceDetailAllMoney")
    Observable<Response<BaseResponse<OrderDetail>>> getTradeInvoiceMoney(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/getOrderLists")
    Observable<Response<BaseResponse<List<GroupOrder>>>> getOrderLists(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/shopService/getOrderDetails")
    Observable<Response<BaseResponse<OrderDetail>>> getOrderDetails(@FieldMap Map<String, String> map);
}
