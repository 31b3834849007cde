/*
 * Models one consumption record: Gson fills it from server JSON, it travels as a Parcelable, and
 * getParamMap turns it back into request parameters. The pay time exists both as the raw
 * trade_time string and as a parsed long, linked by getPayTime. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.lorlano.seller.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import util.DateFormats;

import java.util.HashMap;
import java.util.Map;

public class ConsumeRecord implements Parcelable {

    @SerializedName("trId")
    public String id;

    /**
     * 消费金额
     */
    @SerializedName("money")
    public float price;

    /**
     * 消费内容
     */
    @SerializedName("trade_content")
    public String conContent;

    /**
     * Zero means not yet parsed or set; getPayTime then tries to derive it from payTimeStr.
     */
    private long payTime;

    @SerializedName("trade_time")
    private String payTimeStr;

    /**
     * 服务费率
     */
    @SerializedName("trade_rate")
    public float serviceRate;

    /**
     * 交易方式
     */
    @SerializedName("trade_way")
    public int tradeWay;

    public ConsumeRecord() {

    }

    protected ConsumeRecord(Parcel in) {
        id = in.readString();
        price = in.readFloat();
        conContent = in.readString();
        payTime = in.readLong();
        payTimeStr = in.readString();
        serviceRate = in.readFloat();
        tradeWay = in.readInt();
    }

    public static final Creator<ConsumeRecord> CREATOR = new Creator<ConsumeRecord>() {
        @Override
        public ConsumeRecord createFromParcel(Parcel in) {
            return new ConsumeRecord(in);
        }

        @Override
        public ConsumeRecord[] newArray(int size) {
            return new ConsumeRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getParamMap() {
        Map<String, String> paramMap = new HashMap<>();
        // The tId key is left out when id is null or empty, so such a record yields one fewer
        // entry.
        if (!TextUtils.isEmpty(id))
            paramMap.put("tId", id);
        paramMap.put("in_price", String.valueOf(price));
        paramMap.put("customer_content", conContent);
        paramMap.put("service_rate", String.valueOf(serviceRate));
        // Reads payTime directly, not through getPayTime, so call getPayTime or setPayTime first
        // if the value must come from payTimeStr.
        paramMap.put("pay_time", DateFormats.formatDashDate(payTime));
        return paramMap;
    }

    /**
     * Only a string of ten or more characters is used: its first ten are trimmed and parsed. A
     * shorter or null string leaves payTime at 0, and a nonzero result is kept, so later calls
     * skip parsing.
     */
    public long getPayTime() {
        // Lazily parse the date part of the server's time string
        if (payTime == 0 && payTimeStr != null && payTimeStr.length() >= 10)
            payTime = DateFormats.parseDate(payTimeStr.substring(0, 10).trim());
        return payTime;
    }

    public String getPayTimeStr() {
        return DateFormats.formatDashDate(payTime);
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeFloat(price);
        dest.writeString(conContent);
        dest.writeLong(payTime);
        dest.writeString(payTimeStr);
        dest.writeFloat(serviceRate);
        dest.writeInt(tradeWay);
    }
}
