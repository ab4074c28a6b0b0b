package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One discount applied to an order (OrderMain.orderDiscountList). Nothing in the app reads its
 * content, so it declares no fields; it is kept so that OrderMain can be parcelled.
 */
public class OrderDiscount implements Parcelable {

    public OrderDiscount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected OrderDiscount(Parcel in) {
    }

    public static final Parcelable.Creator<OrderDiscount> CREATOR = new Parcelable.Creator<OrderDiscount>() {
        @Override
        public OrderDiscount createFromParcel(Parcel source) {
            return new OrderDiscount(source);
        }

        @Override
        public OrderDiscount[] newArray(int size) {
            return new OrderDiscount[size];
        }
    };
}
