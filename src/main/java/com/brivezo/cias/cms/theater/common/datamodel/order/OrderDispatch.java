package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery record of an order (OrderMain.orderDispatch). Nothing in the app reads its content, so
 * it declares no fields; it is kept so that OrderMain can be parcelled.
 */
public class OrderDispatch implements Parcelable {

    public OrderDispatch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected OrderDispatch(Parcel in) {
    }

    public static final Parcelable.Creator<OrderDispatch> CREATOR = new Parcelable.Creator<OrderDispatch>() {
        @Override
        public OrderDispatch createFromParcel(Parcel source) {
            return new OrderDispatch(source);
        }

        @Override
        public OrderDispatch[] newArray(int size) {
            return new OrderDispatch[size];
        }
    };
}
