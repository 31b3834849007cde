/*
 * Flat order record for Gson that does not extend BaseOrder but repeats every BaseOrder key except
 * invoice_way. It also uses GroupOrder's o_id, shop_id, trade_money and user_id keys.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;

public class InvoiceOrder {

    @SerializedName("head_photo")
    public String headPhoto;

    @SerializedName("o_id")
    public String orderId;

    @SerializedName("trade_status")
    public int tradeStatus;

    @SerializedName("pay_status")
    public int payStatus;

    @SerializedName("shop_id")
    public int shopId;

    @SerializedName("trade_money")
    public float money;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("trade_time")
    public String trageTime;

    @SerializedName("trade_rate")
    public float serviceRate;

    @SerializedName("user_name")
    public String userName;
}
