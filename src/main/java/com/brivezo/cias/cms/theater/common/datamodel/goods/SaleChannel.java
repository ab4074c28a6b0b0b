/*
 * Holds one channel's sale settings for a coupon item: price, sale limit, validity window, status
 * and audit strings. They sit in mutable fields with plain accessors, and the record is a
 * Parcelable so it can be passed between Android components. writeToParcel and the protected
 * Parcel constructor must handle the sixteen fields in exactly the same order and with the same
 * read and write types, because a Parcel stores values by position, not by name. CREATOR is the
 * static hook the framework uses to rebuild instances from that stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 渠道优惠操作面值实体
 *
 */
public class SaleChannel implements Parcelable {

	private String id;// 主键id
	private String tenantId;// 租户id
	private String cinemaId;// 影院id
	private String saleCouponmanageId;// 券品id
	private String channelId;// 渠道id
	private String channelName;// 渠道名称
	/**
	 * Plain int with no range check in the setter; an object built by the no-arg constructor
	 * reports 0 until it is set.
	 */
	private int saleLimit;// 销售限制
	/**
	 * Kept as a float beside a separate String ticket price; nothing in this class keeps the two
	 * in step or converts between them.
	 */
	private float salePrice;// 售价
	private String salePriceTicket;// 销售价（券）
	/**
	 * Validity bounds are stored as raw strings; no parsing, format check or start-before-end
	 * check happens here, so callers must interpret them.
	 */
	private String effectiveStart;// 有效期起始
	private String effectiveEnd;// 有效期截止
	private String status;// 状态
	private String note;// 说明
	private String createTime;// 创建时间
	private String timeStamp;// 版本标签
	private String time;// 时间辍

	public SaleChannel() {
	}

	// ------------------------------------Getter & Setter------------------------------------

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getSaleCouponmanageId() {
		return saleCouponmanageId;
	}

	public void setSaleCouponmanageId(String saleCouponmanageId) {
		this.saleCouponmanageId = saleCouponmanageId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public int getSaleLimit() {
		return saleLimit;
	}

	public void setSaleLimit(int saleLimit) {
		this.saleLimit = saleLimit;
	}

	public float getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}

	public String getSalePriceTicket() {
		return salePriceTicket;
	}

	public void setSalePriceTicket(String salePriceTicket) {
		this.salePriceTicket = salePriceTicket;
	}

	public String getEffectiveStart() {
		return effectiveStart;
	}

	public void setEffectiveStart(String effectiveStart) {
		this.effectiveStart = effectiveStart;
	}

	public String getEffectiveEnd() {
		return effectiveEnd;
	}

	public void setEffectiveEnd(String effectiveEnd) {
		this.effectiveEnd = effectiveEnd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// ------------------------------------Parcelable------------------------------------
	
	@Override
	public int describeContents() {
		// Zero tells the framework that the flattened form contains no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format: the reading constructor consumes values in this same
		// sequence, so adding, removing or reordering a field here requires the identical change
		// there.
		dest.writeString(this.id);
		dest.writeString(this.tenantId);
		dest.writeString(this.cinemaId);
		dest.writeString(this.saleCouponmanageId);
		dest.writeString(this.channelId);
		dest.writeString(this.channelName);
		// The two numeric fields sit between strings; changing writeInt or writeFloat to another
		// type on one side only would shift every later value.
		dest.writeInt(this.saleLimit);
		dest.writeFloat(this.salePrice);
		dest.writeString(this.salePriceTicket);
		dest.writeString(this.effectiveStart);
		dest.writeString(this.effectiveEnd);
		dest.writeString(this.status);
		dest.writeString(this.note);
		dest.writeString(this.createTime);
		dest.writeString(this.timeStamp);
		dest.writeString(this.time);
	}

	/**
	 * Rebuilds an instance from a Parcel produced by writeToParcel; it is reached through CREATOR
	 * and assumes the stream is positioned at this object's first field.
	 */
	protected SaleChannel(Parcel in) {
		this.id = in.readString();
		this.tenantId = in.readString();
		this.cinemaId = in.readString();
		this.saleCouponmanageId = in.readString();
		this.channelId = in.readString();
		this.channelName = in.readString();
		this.saleLimit = in.readInt();
		this.salePrice = in.readFloat();
		this.salePriceTicket = in.readString();
		this.effectiveStart = in.readString();
		this.effectiveEnd = in.readString();
		this.status = in.readString();
		this.note = in.readString();
		this.createTime = in.readString();
		this.timeStamp = in.readString();
		this.time = in.readString();
	}

	/**
	 * The framework finds this public static field by the name CREATOR to unparcel SaleChannel
	 * values, including inside lists and arrays.
	 */
	public static final Parcelable.Creator<SaleChannel> CREATOR = new Parcelable.Creator<SaleChannel>() {
		public SaleChannel createFromParcel(Parcel source) {
			return new SaleChannel(source);
		}

		// Allocates an array of null slots of the requested size for typed-array reads.
		public SaleChannel[] newArray(int size) {
			return new SaleChannel[size];
		}
	};
	
	// ------------------------------------toString------------------------------------

	@Override
	public String toString() {
		// Debug text only: string fields are wrapped in single quotes, so a null field prints as
		// 'null' and cannot be told apart from the literal text null.
		return "SaleChannel{" +
				"id='" + id + '\'' +
				", tenantId='" + tenantId + '\'' +
				", cinemaId='" + cinemaId + '\'' +
				", saleCouponmanageId='" + saleCouponmanageId + '\'' +
				", channelId='" + channelId + '\'' +
				", channelName='" + channelName + '\'' +
				", saleLimit=" + saleLimit +
				", salePrice=" + salePrice +
				", salePriceTicket='" + salePriceTicket + '\'' +
				", effectiveStart='" + effectiveStart + '\'' +
				", effectiveEnd='" + effectiveEnd + '\'' +
				", status='" + status + '\'' +
				", note='" + note + '\'' +
				", createTime='" + createTime + '\'' +
				", timeStamp='" + timeStamp + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
