/*
 * Member profile that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same six fields in the same
 * order, because Parcel values are read by position, so a new field has to be added to both.
 * getSex turns the stored code into a label through Labels.
 */
package com.lorlano.seller.data.bean.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import share.Labels;

public class Member implements Parcelable{

    @SerializedName("user_id")
    public String userId;

    @SerializedName("head_photo")
    public String headPhoto;

    /**
     * Starts as empty, but the Parcel constructor or an explicit JSON null can set it to null, and
     * getName covers that case.
     */
    @SerializedName("user_name")
    private String name = "";

    @SerializedName("create_time")
    private String time;

    @SerializedName("sex")
    private int sex;

    @SerializedName("phone")
    private String phone;

    public Member() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected Member(Parcel in) {
        userId = in.readString();
        headPhoto = in.readString();
        name = in.readString();
        time = in.readString();
        sex = in.readInt();
        phone = in.readString();
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return Labels.getGenderName(sex);
    }

    public String getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(headPhoto);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeInt(sex);
        dest.writeString(phone);
    }
}
