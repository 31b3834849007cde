/*
 * Home page payload for Gson: MireNia entries from the zonoes key and ConsumeRecord entries from
 * customerRecords.
 */
package com.lorlano.seller.data.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.MireNia;

import java.util.List;

public class HomePageBean {

    @SerializedName("zonoes")
    public List<MireNia> mireNiaList;

    @SerializedName("customerRecords")
    public List<ConsumeRecord> recordList;
}
