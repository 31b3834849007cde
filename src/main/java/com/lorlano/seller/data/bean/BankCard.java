/*
 * Holds a bank card that Gson fills from JSON through the SerializedName keys and that travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must read
 * and write the same seven strings in the same order. cardType has no JSON key, so it moves only
 * through the parcel and otherwise falls back lazily to a localized deposit-card label.
 */
package com.lorlano.seller.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;

public class BankCard implements Parcelable {

    /**
     * 银行卡id
     */
    @SerializedName("shopBankId")
    public String bandCardId;

    /**
     * 开户行名称
     */
    @SerializedName("bank_name")
    public String bankName;

    /**
     * 银行卡号
     */
    @SerializedName("bank_no")
    public String bandNo;

    /**
     * 发卡行图标
     */
    @SerializedName("bank_icon")
    public String bankIcon;


    /**
     * 银行卡预留手机
     */
    @SerializedName("phone")
    public String userPhone;

    /**
     * 持卡人姓名
     */
    @SerializedName("u_name")
    public String userName;

    private String cardType;

    public BankCard() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * scrambles the values.
     */
    protected BankCard(Parcel in) {
        bandCardId = in.readString();
        bankName = in.readString();
        bandNo = in.readString();
        bankIcon = in.readString();
        userPhone = in.readString();
        userName = in.readString();
        cardType = in.readString();
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    /**
     * A null or empty cardType is replaced by the deposit_card string and cached, which needs
     * MyApplication.instance to be set by onCreate first.
     */
    public String getCardType() {
        if (TextUtils.isEmpty(cardType))
            cardType = MyApplication.instance.getString(R.string.deposit_card);
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bandCardId);
        dest.writeString(bankName);
        dest.writeString(bandNo);
        dest.writeString(bankIcon);
        dest.writeString(userPhone);
        dest.writeString(userName);
        dest.writeString(cardType);
    }
}
