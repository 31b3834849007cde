/*
 * Order record for Gson that extends BaseOrder using the keys trId, s_id, money and u_id, which
 * differ from GroupOrder's, and adds discount, content, pay type and trade way.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;

public class Order extends BaseOrder {
    @SerializedName("trId")
    public String orderId;

    @SerializedName("s_id")
    public int shopId;

    @SerializedName("money")
    public float money;

    @SerializedName("discount")
    public float discount;

    @SerializedName("u_id")
    public int userId;

    @SerializedName("trade_content")
    public String tradeContent;


    @SerializedName("pay_type")
    public int payType;

    @SerializedName("trade_way")
    public int tradeWay ;

    /**
     * Returns an empty string when trId was missing.
     */
    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }
}
