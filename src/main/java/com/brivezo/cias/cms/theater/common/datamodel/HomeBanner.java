/*
 * Holds one banner's id, link and title and moves them across an Android Parcel; the writer and
 * the reader share the order id, url, title.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner of the home template (cmsapi/queryTemplate, HomeTemplate.homeBanner), with the
 * same fields as Banner.
 */
public class HomeBanner implements Parcelable {

    /**
     * An int, so it is written with writeInt and comes back as 0 if it was never set.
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

    public HomeBanner() {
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

    /**
     * Reads in the order writeToParcel wrote; reading a string where the int was written would
     * shift all later fields.
     */
    protected HomeBanner(Parcel in) {
        this.wx_id = in.readInt();
        this.wx_url = in.readString();
        this.wx_title = in.readString();
    }

    /**
     * Android looks this up by name when it rebuilds a HomeBanner from a Parcel.
     */
    public static final Parcelable.Creator<HomeBanner> CREATOR = new Parcelable.Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel source) {
            return new HomeBanner(source);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };

    @Override
    public String toString() {
        return "HomeBanner{" +
                "wx_id=" + wx_id +
                ", wx_url='" + wx_url + '\'' +
                ", wx_title='" + wx_title + '\'' +
                '}';
    }
}
