/*
 * Full detail of one order as Gson parses it: ids, status codes, the listed and actual amounts,
 * times, refund reasons and pay type. The buyer is a User, and it also holds an InvoiceDetail and
 * the ConsumeRecord list from tradeRecords.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.User;

import java.util.List;

public class OrderDetail {

    @SerializedName("o_id")
    public String orderId;

    @SerializedName("trade_status")
    public int tradeStatus;

    /**
     *  交易编号
     */
    @SerializedName("tId")
    public String tradeId;

    /**
     * Read from the money key; tradeMoney below is a separate value taken from trade_money.
     */
    @SerializedName("money")
    public float money;

    /**
     *  实际成交金额
     */
    @SerializedName("trade_money")
    public float tradeMoney;

    @SerializedName("pay_status")
    public int payStatus;

    @SerializedName("trade_time")
    public String tradeTime;

    /**
     *   退款原因
     */
    @SerializedName("reason")
    public String refundReason;

    /**
     *  申请退款原因
     */
    @SerializedName("apply_reason")
    public String refundReasonDesc;

    @SerializedName("pay_time")
    public String payTime;

    @SerializedName("pay_type")
    public int payType;

    @SerializedName("userInfo")
    public User user;

    @SerializedName("invoiceDetail")
    public InvoiceDetail invoiceDetail;

    /**
     * Gson leaves this null, not empty, when tradeRecords is missing from the JSON.
     */
    @SerializedName("tradeRecords")
    public List<ConsumeRecord> recordList;
}
