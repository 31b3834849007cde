/*
 * Invoice data that Gson fills from OrderDetail's invoiceDetail object: status, invoice kind and
 * delivery way codes, plus mailing address, email, header, company, bank and receiver contact
 * fields.
 */
package com.lorlano.seller.data.bean.accountBook;

import com.google.gson.annotations.SerializedName;

public class InvoiceDetail {

    @SerializedName("trade_status")
    public int tradeStatus;

    /**
     * invoice_type and invoice_way are two separate int codes here, while BaseOrder reads
     * invoice_way into a field named invoiceType.
     */
    @SerializedName("invoice_type")
    public int invoiceType;

    @SerializedName("invoice_way")
    public int invoiceWay;

    /**
     * 邮寄地址
     */
    @SerializedName("invoice_address")
    public String invoiceMailAddress;

    /**
     * 接收邮箱
     */
    @SerializedName("invoice_email")
    public String invoiceEmail;

    /**
     * 个人、公司
     */
    @SerializedName("name")
    public String invoiceHead;

    @SerializedName("company_address")
    public String companyAddress;

    @SerializedName("tel_phone")
    public String unitPhone;

    @SerializedName("invoice_bank_name")
    public String invoiceBankName;

    @SerializedName("invoice_bank_no")
    public String invoiceBankNo;

    /**
     * 电子票收票人
     */
    @SerializedName("invoice_user_name")
    public String invoiceReceiverName;

    @SerializedName("invoice_phone")
    public String invoicePhone;

    @SerializedName("invoice_no")
    public String invoiceNo;

}
