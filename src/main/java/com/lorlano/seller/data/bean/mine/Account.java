/*
 * Account summary from Gson: balance, bank count, and a sum read from the total key.
 */
package com.lorlano.seller.data.bean.mine;

import com.google.gson.annotations.SerializedName;

public class Account {
    @SerializedName("balance")
    public double balance;

    @SerializedName("bankNum")
    public int bankNum;

    @SerializedName("total")
    public double tixianSum;
}
