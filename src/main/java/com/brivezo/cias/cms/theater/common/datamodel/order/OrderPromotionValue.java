/*
 * Carries the discount one activity gave an order, as an id, a name and an amount, and moves it
 * through a Parcel. writeToParcel writes the three fields in order, and CREATOR rebuilds them
 * through the protected constructor in the same order.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单优惠信息
 */
public class OrderPromotionValue implements Parcelable {
    public static final Parcelable.Creator<OrderPromotionValue> CREATOR = new Parcelable.Creator<OrderPromotionValue>() {
        @Override
        public OrderPromotionValue createFromParcel(Parcel source) {
            return new OrderPromotionValue(source);
        }

        @Override
        public OrderPromotionValue[] newArray(int size) {
            return new OrderPromotionValue[size];
        }
    };

    private String activityId;   //活动id
    private String activityName; //活动名
    /**
     * Stored as a float, so an amount such as 0.1 is held as its nearest binary value, not as an
     * exact decimal.
     */
    private float discountMoney; //优惠金额

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public float getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(float discountMoney) {
        this.discountMoney = discountMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        // The float goes last, so the Parcel constructor must read it with readFloat after the two
        // strings.
        dest.writeFloat(this.discountMoney);
    }

    public OrderPromotionValue() {
    }

    /**
     * Mirrors writeToParcel: two readString calls, then readFloat; a change to either side needs
     * the same change here.
     */
    protected OrderPromotionValue(Parcel in) {
        this.activityId = in.readString();
        this.activityName = in.readString();
        this.discountMoney = in.readFloat();
    }

    @Override
    public String toString() {
        return "OrderPromotionValue{" +
                "activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", discountMoney=" + discountMoney +
                '}';
    }
}
