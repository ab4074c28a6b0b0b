/*
 * Pairs a show date string with its plan count and parcels them as one string and then one int.
 * The Parcel constructor reads them back in that order, and CREATOR exposes that constructor to
 * the framework.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieScheduleDate implements Parcelable {
	private String showDate;
	private int planCount;

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public int getPlanCount() {
		return planCount;
	}

	public void setPlanCount(int planCount) {
		this.planCount = planCount;
	}

	@Override
	public String toString() {
		return "MovieScheduleDate{" +
				"showDate='" + showDate + '\'' +
				", planCount=" + planCount +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.showDate);
		dest.writeInt(this.planCount);
	}

	public MovieScheduleDate() {
	}

	/**
	 * Must read the string before the int, mirroring writeToParcel; swapping either side misreads
	 * both fields.
	 */
	protected MovieScheduleDate(Parcel in) {
		this.showDate = in.readString();
		this.planCount = in.readInt();
	}

	public static final Creator<MovieScheduleDate> CREATOR = new Creator<MovieScheduleDate>() {
		@Override
		public MovieScheduleDate createFromParcel(Parcel source) {
			return new MovieScheduleDate(source);
		}

		@Override
		public MovieScheduleDate[] newArray(int size) {
			return new MovieScheduleDate[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
