/*
 * Carries one order's channel, cinema, session, seat, film, price, status and validation fields so
 * it can be passed between Android components as a Parcelable. Every field is plain data behind a
 * getter and setter, and no setter checks its input. writeToParcel and the Parcel constructor
 * handle all 26 fields in one fixed order with matching int, float and String calls, and CREATOR
 * hands that constructor to the framework. toString prints every field.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {

	private int channelId;
	private String channelOrderNo;
	/**
	 * Three amount-like fields use three types: channelprice is an int, price a float and money a
	 * String, so any conversion between them is the caller's job.
	 */
	private int channelprice;
	private int cinemId;
	private String cinemaName;
	private int count;
	private int cinemCode;
	private String sysOrderNo;

	private String sessionId;
	private String seatCode;
	private String screenId;
	private String screenName;
	private String mobile;
	private String money;
	private int filmId;
	private String filmName;
	private String foreignOrderNo;
	private String planBeginTime;
	private String planId;
	private float price;
	private String screenType;
	private String seatInfo;
	/**
	 * status is a String, while the status codes in OrderContract.Status and OrderStatusContract
	 * are ints, so comparing against them needs a parse or a string form of the code.
	 */
	private String status;
	private String validCode;
	private String validInfoBak;
	private String qrCode;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getChannelOrderNo() {
		return channelOrderNo;
	}

	public void setChannelOrderNo(String channelOrderNo) {
		this.channelOrderNo = channelOrderNo;
	}

	public int getChannelprice() {
		return channelprice;
	}

	public void setChannelprice(int channelprice) {
		this.channelprice = channelprice;
	}

	public int getCinemId() {
		return cinemId;
	}

	public void setCinemId(int cinemId) {
		this.cinemId = cinemId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCinemCode() {
		return cinemCode;
	}

	public void setCinemCode(int cinemCode) {
		this.cinemCode = cinemCode;
	}

	public String getSysOrderNo() {
		return sysOrderNo;
	}

	public void setSysOrderNo(String sysOrderNo) {
		this.sysOrderNo = sysOrderNo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getFilmId() {
		return filmId;
	}

	public void setFilmId(int filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getForeignOrderNo() {
		return foreignOrderNo;
	}

	public void setForeignOrderNo(String foreignOrderNo) {
		this.foreignOrderNo = foreignOrderNo;
	}

	public String getPlanBeginTime() {
		return planBeginTime;
	}

	public void setPlanBeginTime(String planBeginTime) {
		this.planBeginTime = planBeginTime;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValidCode() {
		return validCode;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}

	public String getValidInfoBak() {
		return validInfoBak;
	}

	public void setValidInfoBak(String validInfoBak) {
		this.validInfoBak = validInfoBak;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.channelId);
		dest.writeString(this.channelOrderNo);
		dest.writeInt(this.channelprice);
		dest.writeInt(this.cinemId);
		dest.writeString(this.cinemaName);
		dest.writeInt(this.count);
		dest.writeInt(this.cinemCode);
		dest.writeString(this.sysOrderNo);
		dest.writeString(this.sessionId);
		dest.writeString(this.seatCode);
		dest.writeString(this.screenId);
		dest.writeString(this.screenName);
		dest.writeString(this.mobile);
		dest.writeString(this.money);
		dest.writeInt(this.filmId);
		dest.writeString(this.filmName);
		dest.writeString(this.foreignOrderNo);
		dest.writeString(this.planBeginTime);
		dest.writeString(this.planId);
		// price is the only float in the layout, written between planId and screenType and read in
		// the same slot.
		dest.writeFloat(this.price);
		dest.writeString(this.screenType);
		dest.writeString(this.seatInfo);
		dest.writeString(this.status);
		dest.writeString(this.validCode);
		dest.writeString(this.validInfoBak);
		dest.writeString(this.qrCode);
	}

	/**
	 * Public no-arg constructor leaves ints and price at 0 and every string null until setters
	 * run.
	 */
	public Order() {
	}

	/**
	 * Mirrors writeToParcel field by field. A new field must be inserted at the same position on
	 * both sides, or every read after it is shifted.
	 */
	protected Order(Parcel in) {
		this.channelId = in.readInt();
		this.channelOrderNo = in.readString();
		this.channelprice = in.readInt();
		this.cinemId = in.readInt();
		this.cinemaName = in.readString();
		this.count = in.readInt();
		this.cinemCode = in.readInt();
		this.sysOrderNo = in.readString();
		this.sessionId = in.readString();
		this.seatCode = in.readString();
		this.screenId = in.readString();
		this.screenName = in.readString();
		this.mobile = in.readString();
		this.money = in.readString();
		this.filmId = in.readInt();
		this.filmName = in.readString();
		this.foreignOrderNo = in.readString();
		this.planBeginTime = in.readString();
		this.planId = in.readString();
		this.price = in.readFloat();
		this.screenType = in.readString();
		this.seatInfo = in.readString();
		this.status = in.readString();
		this.validCode = in.readString();
		this.validInfoBak = in.readString();
		this.qrCode = in.readString();
	}

	/**
	 * The framework finds this by the name CREATOR, so the name and the public static final
	 * modifiers must stay.
	 */
	public static final Creator<Order> CREATOR = new Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};

	/**
	 * 0 marks that no file descriptors are carried in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Prints every field, mobile and validCode included, so any log line built from an Order shows
	 * those values as plain text.
	 */
	@Override
	public String toString() {
		return "Order{" +
				"channelId=" + channelId +
				", channelOrderNo='" + channelOrderNo + '\'' +
				", channelprice=" + channelprice +
				", cinemId=" + cinemId +
				", cinemaName='" + cinemaName + '\'' +
				", count=" + count +
				", cinemCode=" + cinemCode +
				", sysOrderNo='" + sysOrderNo + '\'' +
				", sessionId='" + sessionId + '\'' +
				", seatCode='" + seatCode + '\'' +
				", screenId='" + screenId + '\'' +
				", screenName='" + screenName + '\'' +
				", mobile='" + mobile + '\'' +
				", money='" + money + '\'' +
				", filmId=" + filmId +
				", filmName='" + filmName + '\'' +
				", foreignOrderNo='" + foreignOrderNo + '\'' +
				", planBeginTime='" + planBeginTime + '\'' +
				", planId='" + planId + '\'' +
				", price='" + price + '\'' +
				", screenType='" + screenType + '\'' +
				", seatInfo='" + seatInfo + '\'' +
				", status='" + status + '\'' +
				", validCode='" + validCode + '\'' +
				", validInfoBak='" + validInfoBak + '\'' +
				", qrCode='" + qrCode + '\'' +
				'}';
	}
}
