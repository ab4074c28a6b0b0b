/*
 * Carries an id, a URL and a title for a banner as an Android Parcelable. writeToParcel and the
 * protected Parcel constructor mirror each other field by field, and CREATOR hands that
 * constructor to the platform when a Banner is read back.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 公众号 banner
 *
 */
public class Banner implements Parcelable {

    /**
     * Primitive, so it is 0 rather than null when never set.
     */
    private int wx_id;

    private String wx_url;

    private String wx_title;

    public int getWx_id() {
        return wx_id;
    }

    public void setWx_id(int wx_id) {
        this.wx_id = wx_id;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public String getWx_title() {
        return wx_title;
    }

    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.wx_id);
        dest.writeString(this.wx_url);
        dest.writeString(this.wx_title);
    }

    public Banner() {
    }

    /**
     * Reads the int first, then the two strings, matching writeToParcel. A field added on one side
     * only would shift every later read.
     */
    protected Banner(Parcel in) {
        this.wx_id = in.readInt();
        this.wx_url = in.readString();
        this.wx_title = in.readString();
    }

    /**
     * Android finds this public static field by its name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public String toString() {
        return "Banner{" +
                "wx_id=" + wx_id +
                ", wx_url='" + wx_url + '\'' +
                ", wx_title='" + wx_title + '\'' +
                '}';
    }
}
