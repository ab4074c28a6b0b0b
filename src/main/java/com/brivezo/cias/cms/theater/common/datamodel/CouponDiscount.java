/*
 * Carries one coupon discount amount as a Parcelable, stored and parcelled as a single double.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDiscount implements Parcelable {

	/**
	 * Set only through the float setter or the Parcel constructor; there is no double setter.
	 */
	private double discountMoney;

	public double getDiscountMoney() {
		return discountMoney;
	}

	/**
	 * The float is converted to double through its shortest decimal form. For example, 0.1f is stored as 0.1.
	 */
	public void setDiscountMoney(float discountMoney) {
		this.discountMoney = Double.parseDouble(Float.toString(discountMoney));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The single value written here is the single value the Parcel constructor reads, so
		// adding a field means changing both.
		dest.writeDouble(this.discountMoney);
	}

	public CouponDiscount() {
	}

	protected CouponDiscount(Parcel in) {
		this.discountMoney = in.readDouble();
	}

	public static final Parcelable.Creator<CouponDiscount> CREATOR = new Parcelable.Creator<CouponDiscount>() {
		@Override
		public CouponDiscount createFromParcel(Parcel source) {
			return new CouponDiscount(source);
		}

		@Override
		public CouponDiscount[] newArray(int size) {
			return new CouponDiscount[size];
		}
	};

	@Override
	public String toString() {
		return "CouponDiscount{" +
				"discountMoney=" + discountMoney +
				'}';
	}
}
