/*
 * Gathers the values for binding a card at a cinema: cinema id, card number, card password, check
 * code and mobile phone. It parcels them so they can be handed between Android components. Writing
 * and reading share one fixed order, with the boxed cinema id first and the four strings after it.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class BindCardRequestParam implements Parcelable {
	
	/**
	 * Boxed Long rather than long, so it may be null. That is why it goes through writeValue and
	 * readValue instead of writeLong and readLong.
	 */
	private Long cinemaId;
    private String cardNo;
    private String cardPW;
    private String checkCode;
    private String mobilePhone;

	public Long getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(Long cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPW() {
		return cardPW;
	}

	public void setCardPW(String cardPW) {
		this.cardPW = cardPW;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags the value with its type, so a null Long survives the round trip.
		// writeLong would unbox the field and throw a NullPointerException on null.
		dest.writeValue(this.cinemaId);
		dest.writeString(this.cardNo);
		dest.writeString(this.cardPW);
		dest.writeString(this.checkCode);
		dest.writeString(this.mobilePhone);
	}

	public BindCardRequestParam() {
	}

	protected BindCardRequestParam(Parcel in) {
		// readValue returns Object, hence the cast. A null written above comes back as null, and a
		// Long comes back as a Long.
		this.cinemaId = (Long) in.readValue(Long.class.getClassLoader());
		this.cardNo = in.readString();
		this.cardPW = in.readString();
		this.checkCode = in.readString();
		this.mobilePhone = in.readString();
	}

	public static final Parcelable.Creator<BindCardRequestParam> CREATOR = new Parcelable.Creator<BindCardRequestParam>() {
		@Override
		public BindCardRequestParam createFromParcel(Parcel source) {
			return new BindCardRequestParam(source);
		}

		@Override
		public BindCardRequestParam[] newArray(int size) {
			return new BindCardRequestParam[size];
		}
	};

	@Override
	public String toString() {
		return "BindCardRequestParam{" +
				"cinemaId=" + cinemaId +
				", cardNo='" + cardNo + '\'' +
				", cardPW='" + cardPW + '\'' +
				", checkCode='" + checkCode + '\'' +
				", mobilePhone='" + mobilePhone + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
