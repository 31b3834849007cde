/*
 * Gson target that pairs a shop id with the Comment list read from the comments key.
 */
package com.lorlano.seller.data.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.data.bean.Comment;

import java.util.List;

public class MireNiaDetail {

    @SerializedName("shop_id")
    public int shopId;

    @SerializedName("comments")
    public List<Comment> commentList;
}
