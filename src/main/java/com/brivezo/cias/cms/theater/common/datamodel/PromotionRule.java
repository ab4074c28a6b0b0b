/*
 * Holds one promotion rule, made of integer codes and counters plus start and end dates kept as
 * text, and passes it through Parcel. The class has no public modifier, so only code in this
 * datamodel package can name it. writeToParcel and the Parcel constructor walk the eight fields in
 * one shared order, and CREATOR calls that constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠规则
 */
class PromotionRule implements Parcelable {

    /**
     * basePriceType, allowanceType and isMerge are plain int codes whose allowed values are not
     * defined in this class; any int is accepted.
     */
    private int basePriceType;
    /**
     * The dates stay as strings; nothing here parses or compares them, so their format is whatever
     * the data supplies.
     */
    private String startDate;
    private String endDate;
    private int allowanceType;
    /**
     * Stored as given; this class neither applies it to a price nor checks its sign.
     */
    private int allowanceMoney;
    /**
     * No check keeps limitNum within totalNum or either value non-negative.
     */
    private int limitNum;
    private int totalNum;
    private int isMerge;

    public int getBasePriceType() {
        return basePriceType;
    }

    public void setBasePriceType(int basePriceType) {
        this.basePriceType = basePriceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAllowanceType() {
        return allowanceType;
    }

    public void setAllowanceType(int allowanceType) {
        this.allowanceType = allowanceType;
    }

    public int getAllowanceMoney() {
        return allowanceMoney;
    }

    public void setAllowanceMoney(int allowanceMoney) {
        this.allowanceMoney = allowanceMoney;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence int, String, String, then five ints must match the Parcel constructor read for
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.basePriceType);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.allowanceType);
        dest.writeInt(this.allowanceMoney);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.isMerge);
    }

    /**
     * Strings start null and ints 0.
     */
    public PromotionRule() {
    }

    /**
     * Mirrors writeToParcel field by field; a change to one side must be copied to the other.
     */
    protected PromotionRule(Parcel in) {
        this.basePriceType = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.allowanceType = in.readInt();
        this.allowanceMoney = in.readInt();
        this.limitNum = in.readInt();
        this.totalNum = in.readInt();
        this.isMerge = in.readInt();
    }

    public static final Creator<PromotionRule> CREATOR = new Creator<PromotionRule>() {
        @Override
        public PromotionRule createFromParcel(Parcel source) {
            return new PromotionRule(source);
        }

        @Override
        public PromotionRule[] newArray(int size) {
            return new PromotionRule[size];
        }
    };

    @Override
    public String toString() {
        // Dates are quoted, so a null date appears as 'null'.
        return "PromotionRule{" +
                "basePriceType=" + basePriceType +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", allowanceType=" + allowanceType +
                ", allowanceMoney=" + allowanceMoney +
                ", limitNum=" + limitNum +
                ", totalNum=" + totalNum +
                ", isMerge=" + isMerge +
                '}';
    }
}
