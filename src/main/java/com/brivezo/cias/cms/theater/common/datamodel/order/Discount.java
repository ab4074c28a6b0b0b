/*
 * Describes one discount applied to an order or to one of its lines. It records the kind of
 * discount, the amounts, the card code and any activity it came from, and it is Parcelable so
 * Order can carry a list of these records. The DiscountType constants name the values expected in
 * the type field. writeToParcel and the Parcel constructor share one positional field order.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单优惠数据Model
 */
public class Discount implements Parcelable {

	/**
	 * Named values for the type field; setType accepts any int, so nothing here stops a value
	 * outside 0, 1 and 2 from being stored.
	 */
	public interface DiscountType {
		int CARD = 0;// 卡券优惠
		int PROMOTION = 1;// 活动优惠
		int COUPON = 2;// 券优惠
	}

	private String pkOrderDiscount;
	private String fkOrderCode;// 订单
	private String fkOrderDetailCode;// 	订单项
	private int type;//0:卡券优惠;1:活动优惠;2:券优惠
	/**
	 * receiveMoney is a long while discountMoney is a double, and Order keeps its own amounts as
	 * int, so moving values between them needs explicit conversion and may drop the fraction.
	 */
	private long receiveMoney;// 优惠金额
	private double discountMoney;
	private String code;// 卡号
	private long createTime;// 创建时间
	private String activityId;		// 活动ID
	private String activityName;	// 活动名称

	public Discount() {

	}

	// ------------------------------------Getter & Setter------------------------------------

	public String getPkOrderDiscount() {
		return pkOrderDiscount;
	}

	public void setPkOrderDiscount(String pkOrderDiscount) {
		this.pkOrderDiscount = pkOrderDiscount;
	}

	public String getFkOrderCode() {
		return fkOrderCode;
	}

	public void setFkOrderCode(String fkOrderCode) {
		this.fkOrderCode = fkOrderCode;
	}

	public String getFkOrderDetailCode() {
		return fkOrderDetailCode;
	}

	public void setFkOrderDetailCode(String fkOrderDetailCode) {
		this.fkOrderDetailCode = fkOrderDetailCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getReceiveMoney() {
		return receiveMoney;
	}

	public void setReceiveMoney(long receiveMoney) {
		this.receiveMoney = receiveMoney;
	}

	public double getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(double discountMoney) {
		this.discountMoney = discountMoney;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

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

	// ------------------------------------Parcelable------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The constructor below reads these ten values back in the same order and with matching
		// types; a Parcel carries no field names, so any mismatch misassigns every later field.
		dest.writeString(this.pkOrderDiscount);
		dest.writeString(this.fkOrderCode);
		dest.writeString(this.fkOrderDetailCode);
		dest.writeInt(this.type);
		dest.writeLong(this.receiveMoney);
		dest.writeDouble(this.discountMoney);
		dest.writeString(this.code);
		dest.writeLong(this.createTime);
		dest.writeString(this.activityId);
		dest.writeString(this.activityName);
	}

	/**
	 * Used through CREATOR, including when Order reads its discount list.
	 */
	protected Discount(Parcel in) {
		this.pkOrderDiscount = in.readString();
		this.fkOrderCode = in.readString();
		this.fkOrderDetailCode = in.readString();
		this.type = in.readInt();
		this.receiveMoney = in.readLong();
		this.discountMoney = in.readDouble();
		this.code = in.readString();
		this.createTime = in.readLong();
		this.activityId = in.readString();
		this.activityName = in.readString();
	}

	public static final Creator<Discount> CREATOR = new Creator<Discount>() {
		public Discount createFromParcel(Parcel source) {
			return new Discount(source);
		}

		public Discount[] newArray(int size) {
			return new Discount[size];
		}
	};

	// ------------------------------------toString------------------------------------

	@Override
	public String toString() {
		// Concatenates fields for logs; this is the text that appears for each entry when Order
		// prints its discount list.
		return "CardDiscount{" +
				"pkOrderDiscount='" + pkOrderDiscount + '\'' +
				", fkOrderCode='" + fkOrderCode + '\'' +
				", fkOrderDetailCode='" + fkOrderDetailCode + '\'' +
				", type='" + type + '\'' +
				", receiveMoney=" + receiveMoney +
				", discountMoney='" + discountMoney + '\'' +
				", code='" + code + '\'' +
				", createTime=" + createTime +
				", activityId='" + activityId + '\'' +
				", activityName='" + activityName + '\'' +
				'}';
	}
}
