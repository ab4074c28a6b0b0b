/*
 * Wraps the order code and message returned for an order request and carries them through a
 * Parcel, writing and reading the two strings in the same order.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单响应结果
 */
public class OrderResponse implements Parcelable {
    public static final Parcelable.Creator<OrderResponse> CREATOR = new Parcelable.Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };

    /**
     * Kept as a String here, while OrderRecord holds orderCode as a Long.
     */
    private String orderCode;
    private String message;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderResponse() {
    }

    @Override
    public String toString() {
        // Only orderCode is printed; message travels through the Parcel but does not appear in
        // this output.
        return "OrderResponse{" +
                "orderCode='" + orderCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.message);
    }

    /**
     * Reads orderCode and then message, mirroring writeToParcel.
     */
    protected OrderResponse(Parcel in) {
        this.orderCode = in.readString();
        this.message = in.readString();
    }
}
