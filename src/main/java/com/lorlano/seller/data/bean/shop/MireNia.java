package com.lorlano.seller.data.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop dynamic, parsed by Gson and passed to the detail screen as a Parcelable.
 */
public class MireNia implements Parcelable {

    public int id;

    public String headPhoto;

    /**
     * The shop name.
     */
    public String name;

    public String time;

    public String content;

    /**
     * Number of comments.
     */
    public int nums;

    public MireNia() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected MireNia(Parcel in) {
        id = in.readInt();
        headPhoto = in.readString();
        name = in.readString();
        time = in.readString();
        content = in.readString();
        nums = in.readInt();
    }

    public static final Creator<MireNia> CREATOR = new Creator<MireNia>() {
        @Override
        public MireNia createFromParcel(Parcel in) {
            return new MireNia(in);
        }

        @Override
        public MireNia[] newArray(int size) {
            return new MireNia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(headPhoto);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeInt(nums);
    }
}
