/*
 * Transfer row from Gson with pay type, amount and time; getPayTypeStr turns the pay type code
 * into a label through Labels.
 */
package com.lorlano.seller.data.bean.mine;

import com.google.gson.annotations.SerializedName;

import share.Labels;

public class TransRecord {

    @SerializedName("pay_type")
    public int payType;

    @SerializedName("money")
    public double money;

    @SerializedName("trade_time")
    public String tradeTime;

    public String getPayTypeStr() {
        return Labels.getPayTypeName(payType);
    }

}
