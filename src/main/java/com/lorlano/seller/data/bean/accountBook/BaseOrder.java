/*
 * Common order fields that Gson reads from JSON, shared by Order and GroupOrder, which extend this
 * class and add their own id, shop, amount and user fields under different keys.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;

public class BaseOrder {

    @SerializedName("user_name")
    public String userName;

    @SerializedName("head_photo")
    public String headPhoto;

    @SerializedName("trade_time")
    public String tradeTime;

    @SerializedName("trade_status")
    public int tradeStatus;

    @SerializedName("pay_status")
    public int payStatus;

    /**
     * Read from the invoice_way key, not invoice_type.
     */
    @SerializedName("invoice_way")
    public int invoiceType;

    @SerializedName("trade_rate")
    public float serviceRate;
}
