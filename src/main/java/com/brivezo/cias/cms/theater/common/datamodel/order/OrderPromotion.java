/*
 * Holds one promotion activity attached to an order and lets it travel between Android components
 * as a Parcel. Callers fill it through the no-arg constructor and setters. writeToParcel flattens
 * the eight fields in a fixed order, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which must read them back in that same order. The PAY_ALLOW constants are the
 * values meant for payLimit.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单促销活动相关信息
 */
public class OrderPromotion implements Parcelable {
    /**
     * Codes for payLimit. Nothing in this class checks that payLimit holds one of them, and a new
     * instance starts at 0, the unrestricted value.
     */
    public static final int PAY_ALLOW_ANY = 0;                 //支付方式不限制
    public static final int PAY_ALLOW_CARD = 1;               //仅会员卡支付
    public static final int PAY_ALLOW_ONLINE = 2;             //仅在线支付

    public static final Parcelable.Creator<OrderPromotion> CREATOR = new Parcelable.Creator<OrderPromotion>() {
        @Override
        public OrderPromotion createFromParcel(Parcel source) {
            return new OrderPromotion(source);
        }

        @Override
        public OrderPromotion[] newArray(int size) {
            return new OrderPromotion[size];
        }
    };

    private String activityId; //活动的记录id
    private String note; //活动描述
    private String activityTypeName; //活动类型名称
    private String activityName; //活动名称
    private String label; //活动标签
    private int activityType; //活动类型
    private int platform; //平台

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public OrderPromotion() {
    }

    /**
     * Payment restriction code. It is the last field written and read, so its position in the
     * Parcel depends on the seven fields before it.
     */
    private int payLimit;

    public int getPayLimit() {
        return payLimit;
    }

    public void setPayLimit(int payLimit) {
        this.payLimit = payLimit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, then the three ints. writeString keeps a null string null on the other
        // side, while the int fields have no null state and arrive as whatever was stored, 0 by
        // default.
        dest.writeString(this.activityId);
        dest.writeString(this.note);
        dest.writeString(this.activityTypeName);
        dest.writeString(this.activityName);
        dest.writeString(this.label);
        dest.writeInt(this.activityType);
        dest.writeInt(this.platform);
        dest.writeInt(this.payLimit);
    }

    /**
     * Reads in exactly the write order. Adding or reordering a field on one side without the other
     * shifts every later value.
     */
    protected OrderPromotion(Parcel in) {
        this.activityId = in.readString();
        this.note = in.readString();
        this.activityTypeName = in.readString();
        this.activityName = in.readString();
        this.label = in.readString();
        this.activityType = in.readInt();
        this.platform = in.readInt();
        this.payLimit = in.readInt();
    }

    @Override
    public String toString() {
        // Lists all eight fields, so the output shows the raw activityType, platform and payLimit
        // codes rather than any names for them.
        return "OrderPromotion{" +
                "activityId='" + activityId + '\'' +
                ", note='" + note + '\'' +
                ", activityTypeName='" + activityTypeName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", label='" + label + '\'' +
                ", activityType=" + activityType +
                ", platform=" + platform +
                ", payLimit=" + payLimit +
                '}';
    }
}
