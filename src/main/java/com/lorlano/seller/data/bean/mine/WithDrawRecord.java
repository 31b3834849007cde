/*
 * Withdrawal record from Gson whose status code is shown as text from a string array resource.
 */
package com.lorlano.seller.data.bean.mine;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;

public class WithDrawRecord {

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("money")
    public double money;

    @SerializedName("reason")
    public String reason;

    @SerializedName("status")
    public int status ;

    public String getStatusStr() {
        final String[] strArray = MyApplication.instance.getResources().getStringArray(R.array.withdraw_status_array);
        // The status is used as an index into withdraw_status_array; a negative or out-of-range
        // code gives an empty string, for example status 5 when the array has four entries.
        return status >= 0 && status < strArray.length ? strArray[status] : "";
    }
}
