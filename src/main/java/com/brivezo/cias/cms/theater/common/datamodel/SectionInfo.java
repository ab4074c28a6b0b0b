/*
 * Holds pricing and sale data for one screening section and carries it as a Parcelable. Four
 * prices are float values, and the update time and source are free-form strings. writeToParcel and
 * the Parcel constructor handle all eight fields in one shared order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 放映结构
 */
public class SectionInfo implements Parcelable {

    private String sectionId;//厅号
    /**
     * The four prices are float, so a value such as 35.5 is exact but 35.3 is held only
     * approximately, and an equality test against a decimal literal can fail. Nothing enforces any
     * order among lowest, standard, market and cost price.
     */
    private float lowestPrice;
    private float standardPrice;
    private float marketPrice;
    private float costPrice;
    /**
     * Kept as text; this class does not parse it into a time.
     */
    private String updateTime;
    private String source;
    /**
     * Any int is accepted; the class gives no meaning to particular values.
     */
    private int wx_issale;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public float getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public float getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(float standardPrice) {
        this.standardPrice = standardPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getWx_issale() {
        return wx_issale;
    }

    public void setWx_issale(int wx_issale) {
        this.wx_issale = wx_issale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeFloat stores the exact bits, so prices survive the round trip unchanged. The order must
     * match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sectionId);
        dest.writeFloat(this.lowestPrice);
        dest.writeFloat(this.standardPrice);
        dest.writeFloat(this.marketPrice);
        dest.writeFloat(this.costPrice);
        dest.writeString(this.updateTime);
        dest.writeString(this.source);
        dest.writeInt(this.wx_issale);
    }

    public SectionInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote: one String, four floats, two Strings, one int.
     */
    protected SectionInfo(Parcel in) {
        this.sectionId = in.readString();
        this.lowestPrice = in.readFloat();
        this.standardPrice = in.readFloat();
        this.marketPrice = in.readFloat();
        this.costPrice = in.readFloat();
        this.updateTime = in.readString();
        this.source = in.readString();
        this.wx_issale = in.readInt();
    }

    public static final Parcelable.Creator<SectionInfo> CREATOR = new Parcelable.Creator<SectionInfo>() {
        @Override
        public SectionInfo createFromParcel(Parcel source) {
            return new SectionInfo(source);
        }

        @Override
        public SectionInfo[] newArray(int size) {
            return new SectionInfo[size];
        }
    };

    @Override
    public String toString() {
        // Floats print through Float.toString, so a price of 35 shows as 35.0.
        return "SectionInfo{" +
                "sectionId='" + sectionId + '\'' +
                ", lowestPrice=" + lowestPrice +
                ", standardPrice=" + standardPrice +
                ", marketPrice=" + marketPrice +
                ", costPrice=" + costPrice +
                ", updateTime='" + updateTime + '\'' +
                ", source='" + source + '\'' +
                ", wx_issale=" + wx_issale +
                '}';
    }
}
