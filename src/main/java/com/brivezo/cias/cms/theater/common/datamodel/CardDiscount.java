/*
 * Pairs a balance with a discount amount, both doubles, and passes them through a Parcel in a
 * fixed order: balance first, then discountMoney.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDiscount implements Parcelable {
    private double balance;
    private double discountMoney;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public CardDiscount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values share a type, so swapping these two writes without swapping the reads raises
        // no error. It would silently exchange them, so balance 100.0 and discount 5.0 would come
        // back as 5.0 and 100.0.
        dest.writeDouble(this.balance);
        dest.writeDouble(this.discountMoney);
    }

    protected CardDiscount(Parcel in) {
        this.balance = in.readDouble();
        this.discountMoney = in.readDouble();
    }

    public static final Creator<CardDiscount> CREATOR = new Creator<CardDiscount>() {
        @Override
        public CardDiscount createFromParcel(Parcel source) {
            return new CardDiscount(source);
        }

        @Override
        public CardDiscount[] newArray(int size) {
            return new CardDiscount[size];
        }
    };

    @Override
    public String toString() {
        return "CardDiscount{" +
                "balance=" + balance +
                ", discountMoney=" + discountMoney +
                '}';
    }
}
