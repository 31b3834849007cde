/*
 * Gson-mapped user profile with login token, contact name, phone and avatar image, all public
 * String fields with no logic.
 */
package com.lorlano.seller.data.bean;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * token
     */
    @SerializedName("token")
    public String token;

    /**
     * 联系人名称
     */
    @SerializedName("user_name")
    public String userName;

    /**
     * 联系人电话
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 头像
     */
    @SerializedName("head_photo")
    public String headPhoto;

}
