/*
 * Message item holding a creation time string, message text and an optional Invoice, read through
 * getters.
 */
package com.lorlano.seller.data.bean;

import com.google.gson.annotations.SerializedName;

public class News {

    /**
     * Starts as true and has no setter in this class.
     */
    private boolean isTextNews = true;

    /**
     * 时间戳
     */
    @SerializedName("create_time")
    public String createTime;

    /**
     * 消息内容
     */
    @SerializedName("message")
    private String message;

    /**
     * 新发票
     */
    private Invoice invoice;


    public Invoice getInvoice() {
        return invoice;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTextNews() {
        return isTextNews;
    }
}
