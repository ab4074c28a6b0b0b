/*
 * Summarises one ticket order for a list and passes it between Android components as a Parcelable.
 * The summary holds when the order was made, which cinema and film, the show start time, the
 * ticket count, the order number and the seat text. Every field is a primitive or a String, so
 * plain writeLong, writeInt and writeString calls are enough, with no null markers. Those calls in
 * writeToParcel and the Parcel constructor must stay in the same order on both sides.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortOrder implements Parcelable{
    /**
     * 订单创建时间
     */
    private long createTime;

    /**
     * 影院ID
     */
    private String cinemaId;

    /**
     * 影片ID
     */
    private String filmId;

    /**
     * 放映开始时间
     */
    private long planBeginTime;

    /**
     * 影院名称
     */
    private String cinemaName;

    /**
     * 购票数量
     */
    private int count;

    /**
     * 影片名称
     */
    private String filmName;

    /**
     * 订单号
     */
    private String orderCode;

    /**
     * 座位信息
     */
    private String seatInfo;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public long getPlanBeginTime() {
        return planBeginTime;
    }

    public void setPlanBeginTime(long planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    @Override
    public String toString() {
        return "ShortOrder{" +
                "createTime=" + createTime +
                ", cinemaId='" + cinemaId + '\'' +
                ", filmId='" + filmId + '\'' +
                ", planBeginTime=" + planBeginTime +
                ", cinemaName='" + cinemaName + '\'' +
                ", count=" + count +
                ", filmName='" + filmName + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", seatInfo='" + seatInfo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Times and count are primitives, so a value that was never set goes out as 0; there is no
        // null case for them.
        dest.writeLong(this.createTime);
        // writeString also carries null, so ids and names that were never set come back as null
        // rather than empty.
        dest.writeString(this.cinemaId);
        dest.writeString(this.filmId);
        dest.writeLong(this.planBeginTime);
        dest.writeString(this.cinemaName);
        dest.writeInt(this.count);
        dest.writeString(this.filmName);
        dest.writeString(this.orderCode);
        dest.writeString(this.seatInfo);
    }

    /**
     * Kept explicitly because declaring the Parcel constructor removes the implicit no-argument
     * one.
     */
    public ShortOrder() {
    }

    /**
     * Reads in the write order: long, String, String, long, String, int, then three Strings. A
     * mismatch in type or position would misread every later field.
     */
    protected ShortOrder(Parcel in) {
        this.createTime = in.readLong();
        this.cinemaId = in.readString();
        this.filmId = in.readString();
        this.planBeginTime = in.readLong();
        this.cinemaName = in.readString();
        this.count = in.readInt();
        this.filmName = in.readString();
        this.orderCode = in.readString();
        this.seatInfo = in.readString();
    }

    /**
     * Lets the framework rebuild ShortOrder objects and allocate typed arrays of them from a
     * Parcel.
     */
    public static final Creator<ShortOrder> CREATOR = new Creator<ShortOrder>() {
        @Override
        public ShortOrder createFromParcel(Parcel source) {
            return new ShortOrder(source);
        }

        @Override
        public ShortOrder[] newArray(int size) {
            return new ShortOrder[size];
        }
    };
}
