/*
 * Describes one order line and moves it through a Parcel. writeToParcel and the Parcel constructor
 * take the eleven fields in one matching order. getGoodCodes is the only method that derives a
 * value, turning the joined code string into an array.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an order: the ticket item or a goods item (goodsType 3 is goods, anything else the
 * ticket). unitPrice is in fen. goodsCouponsCode holds the goods' redeem codes joined with "|".
 * planBeginTime is the film's start in ms and is null for goods.
 */
public class OrderDetail implements Parcelable {

    private int cinemaId;
    private String cinemaName;
    private String goodsName;
    private int goodsType;
    private String goodsThumbnailUrl;
    /**
     * A long counted in fen, so 35.50 yuan is held as 3550 and no fraction is ever stored.
     */
    private long unitPrice;
    private int count;
    private String goodsCouponsCode;
    private String desc;
    private long createTime;
    /**
     * A boxed Long rather than a long, so a goods line can hold null instead of a fake start time
     * of 0.
     */
    private Long planBeginTime;

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodsCouponsCode() {
        return goodsCouponsCode;
    }

    public void setGoodsCouponsCode(String goodsCouponsCode) {
        this.goodsCouponsCode = goodsCouponsCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getPlanBeginTime() {
        return planBeginTime;
    }

    public void setPlanBeginTime(Long planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    /**
     * The redeem codes of goodsCouponsCode, split on "|"; null when there are none.
     */
    public String[] getGoodCodes() {
        // Null and "" both give null, not an empty array, so callers must test for null before
        // looping.
        if (goodsCouponsCode == null || goodsCouponsCode.length() == 0) {
            return null;
        }
        // split takes a regular expression, and a bare "|" would match the empty string between
        // every pair of characters, hence the escape. "A1|B2" gives {"A1","B2"}, and trailing
        // empty parts are dropped, so "A1|" gives {"A1"}.
        return goodsCouponsCode.split("\\|");
    }

    public OrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cinemaId is written first and must be read first; any new field goes at the same
        // position in both methods.
        dest.writeInt(this.cinemaId);
        dest.writeString(this.cinemaName);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsType);
        dest.writeString(this.goodsThumbnailUrl);
        dest.writeLong(this.unitPrice);
        dest.writeInt(this.count);
        dest.writeString(this.goodsCouponsCode);
        dest.writeString(this.desc);
        dest.writeLong(this.createTime);
        // writeValue tags the value with its type, so a null planBeginTime survives the trip;
        // writeLong would have to unbox it and would throw on null.
        dest.writeValue(this.planBeginTime);
    }

    protected OrderDetail(Parcel in) {
        this.cinemaId = in.readInt();
        this.cinemaName = in.readString();
        this.goodsName = in.readString();
        this.goodsType = in.readInt();
        this.goodsThumbnailUrl = in.readString();
        this.unitPrice = in.readLong();
        this.count = in.readInt();
        this.goodsCouponsCode = in.readString();
        this.desc = in.readString();
        this.createTime = in.readLong();
        // readValue returns Object, so the cast restores a Long, and a null written by writeValue
        // comes back as null.
        this.planBeginTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * OrderDetailResponse also uses this creator through createTypedArrayList to rebuild its goods
     * list.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @Override
    public String toString() {
        return "OrderDetail{" +
                "cinemaId=" + cinemaId +
                ", cinemaName='" + cinemaName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsType=" + goodsType +
                ", goodsThumbnailUrl='" + goodsThumbnailUrl + '\'' +
                ", unitPrice=" + unitPrice +
                ", count=" + count +
                ", goodsCouponsCode='" + goodsCouponsCode + '\'' +
                ", desc='" + desc + '\'' +
                ", createTime=" + createTime +
                ", planBeginTime=" + planBeginTime +
                '}';
    }
}
