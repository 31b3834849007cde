/*
 * One member transaction row from Gson; its getters turn the pay type and trade way codes into
 * display text using Labels and the app's string resources.
 */
package com.lorlano.seller.data.bean.member;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;

import share.Labels;

public class MemberRecord {

    @SerializedName("pay_type")
    private int payType;
    
    @SerializedName("tmoney")
    private double tMoney;
    
    @SerializedName("trade_money")
    private double gMoney;

    @SerializedName("trade_time")
    private String time;

    /**
     * Stays -1 when trade_way is missing from the JSON, and getMoney uses that to choose which
     * amount to return.
     */
    @SerializedName("trade_way")
    private int tradeWay = -1;


    public String getPayTypeStr() {
        return Labels.getPayTypeName(payType);
    }

    public String getTradeWayStr() {
        int id = 0;
        switch (tradeWay) {
            case 0:
                id = R.string.all_pay;
                break;
            case 1:
                id = R.string.share_pay;
                break;
            // Any code other than 0 or 1, including the -1 default, shows the group_consume
            // string.
            default:
                id = R.string.group_consume;
                break;
        }

        return MyApplication.instance.getString(id);
    }

    public double getMoney() {
        // For example, no trade_way key leaves -1 and returns trade_money; a trade_way of 0 or 1
        // returns tmoney.
        return tradeWay == -1 ? gMoney : tMoney;
    }

    public String getTime() {
        return time;
    }
}
