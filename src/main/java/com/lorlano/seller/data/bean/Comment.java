/*
 * Gson-mapped comment shown by CommentAdapter: author name, creation time string, text and avatar
 * image, all public String fields.
 */
package com.lorlano.seller.data.bean;

import com.google.gson.annotations.SerializedName;

public class Comment {
    /**
     * 联系人名称
     */
    @SerializedName("user_name")
    public String userName;
    /**
     * 商家点评日期
     */
    @SerializedName("create_time")
    public String time;

    /**
     * 商家点评内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 头像
     */
    @SerializedName("head_photo")
    public String icon;
}
