/*
 * Order variant for Gson that takes its id, shop, amount and user from o_id, shop_id, trade_money
 * and user_id, added to BaseOrder's fields.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;

public class GroupOrder extends BaseOrder {

    /**
     * Returns an empty string instead of null when o_id was missing.
     */
    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    @SerializedName("o_id")
    public String orderId;

    @SerializedName("shop_id")
    public int shopId;

    @SerializedName("trade_money")
    public float money;

    @SerializedName("user_id")
    public int userId;
}
