/*
 * Holds one coupon as a plain bean and moves it across an Android Parcel; writeToParcel and the
 * Parcel constructor share one fixed field order that both must keep.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's coupon. status: 1 usable, 2 used, 3 expired. couponType 1..3 picks the row's art.
 * couponNums is the coupon's number that an order sends (several joined with ",").
 */
public class Coupon implements Parcelable {

    private int id;
    private String couponName;
    private String rule;
    private String remark;
    private String startTime;
    private String endTime;
    /**
     * Kept as a raw int; nothing in this class checks it against the known codes, so an unknown
     * value is stored and parcelled as is.
     */
    private int status;
    private int couponType;
    /**
     * A String, not a list: several numbers stay joined in one value, and splitting or joining is
     * left to callers.
     */
    private String couponNums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponNums() {
        return couponNums;
    }

    public void setCouponNums(String couponNums) {
        this.couponNums = couponNums;
    }

    /**
     * Leaves the ints at 0, which matches none of the status codes, and the strings null.
     */
    public Coupon() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, five strings, status, couponType, then couponNums; any string may be null, since
     * writeString records a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.couponName);
        dest.writeString(this.rule);
        dest.writeString(this.remark);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeInt(this.couponType);
        dest.writeString(this.couponNums);
    }

    /**
     * Reads back in writeToParcel's order; a field added to only one of the two methods makes
     * every later field wrong.
     */
    protected Coupon(Parcel in) {
        this.id = in.readInt();
        this.couponName = in.readString();
        this.rule = in.readString();
        this.remark = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.couponType = in.readInt();
        this.couponNums = in.readString();
    }

    /**
     * Android looks this up by name when unparcelling, so it must stay public static final.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * Prints every field, with null strings shown as the text null.
     */
    @Override
    public String toString() {
        return "Coupon{" +
                "id=" + id +
                ", couponName='" + couponName + '\'' +
                ", rule='" + rule + '\'' +
                ", remark='" + remark + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", status=" + status +
                ", couponType=" + couponType +
                ", couponNums='" + couponNums + '\'' +
                '}';
    }
}
