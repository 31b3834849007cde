/*
 * Seller account data deserialized by Gson, adding status, balance, reason, profile, token,
 * discount and shop fields on top of the inherited RegisterInfo.
 */
package com.lorlano.seller.data.bean;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;
import com.lorlano.seller.data.bean.register.RegisterInfo;

public class Seller extends RegisterInfo {

    /**
     * 是否可用
     */
    @SerializedName("on_status")
    public int onStatus;

    /**
     * 账号状态
     */
    @SerializedName("account_status")
    public double accountStatus;

    /**
     * 账户余额
     */
    @SerializedName("balance")
    public double balance;

    /**
     * 停用原因
     */
    @SerializedName("reason")
    public String reason;

    /**
     * 0 表示女
     * 1 表示男
     */
    @SerializedName("sex")
    public int sex;

    @SerializedName("token")
    public String token;

    @SerializedName("head_photo")
    public String headPhoto;

    /**
     * 折扣比例
     */
    @SerializedName("discount")
    public double discount;

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("shop_type_name")
    public String shopTypeName;

    @SerializedName("shop_qr_code")
    public String shopQrCode;

    /**
     * Maps sex 0 to the R.string.nv label and every other value, including unknown codes, to
     * R.string.nan; needs MyApplication.instance to be set.
     */
    public String getSex() {
        return MyApplication.instance.getString(sex == 0 ? R.string.nv : R.string.nan);
    }
}
