/*
 * Holds one screening's hall, times, prices, discount and exclusive-session fields, plus lists of
 * Film entries and per-section SectionInfo prices, and lets the whole object travel between
 * Android components as a Parcelable. Parcel data carries no field names, so writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order and with matching read and write
 * calls. CREATOR is how the framework reaches that constructor. The nested SectionInfo follows the
 * same pattern and is carried inside the parent's parcel as a typed list.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 影片排期
 */
public class MovieSchedule implements Parcelable {

	private int cinemaId;
	private String screenId;//影厅Id

	private String screenName;
	private String sessionId;//放映场次ID

	private String startTime;
	private String endTime;
	private String screenImage;

	private int    isDiscount;//是否折扣
	/**
	 * The schedule-level prices are floats, while SectionInfo keeps its price fields as strings,
	 * so comparing a schedule price with a section price needs the string parsed first.
	 */
	private float  lowestPrice;
	private float standardPrice;//电影票原价
	private float marketPrice;//电影票电子票价
	private String wx_sessionPic;//排期图片
	private String discount;//折扣
	private int isSale;

	private String vipName;//独立场名称
	/**
	 * vipPrice is a double, unlike the float prices above, and is parceled with writeDouble and
	 * readDouble; changing its type means changing both calls.
	 */
	private double vipPrice;//独立场价格

	/**
	 * Both lists may be null; writeTypedList records null as a negative length and
	 * createTypedArrayList turns that back into null, so a null list survives a round trip as
	 * null.
	 */
	private List<Film> filmInfo;
	private List<SectionInfo> sectionInfo;

	public int getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(int cinemaId) {
		this.cinemaId = cinemaId;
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

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it are seen by this object.
	 */
	public List<Film> getFilmInfo() {
		return filmInfo;
	}

	public void setFilmInfo(List<Film> filmInfo) {
		this.filmInfo = filmInfo;
	}

	public int getIsDiscount() {
		return isDiscount;
	}

	public void setIsDiscount(int isDiscount) {
		this.isDiscount = isDiscount;
	}

	public float getStandardPrice() {
		return standardPrice;
	}

	public void setStandardPrice(float standardPrice) {
		this.standardPrice = standardPrice;
	}

	public float getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}

	public float getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(float lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getWx_sessionPic() {
		return wx_sessionPic;
	}

	public void setWx_sessionPic(String wx_sessionPic) {
		this.wx_sessionPic = wx_sessionPic;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public List<SectionInfo> getSectionInfo() {
		return sectionInfo;
	}

	public void setSectionInfo(List<SectionInfo> sectionInfo) {
		this.sectionInfo = sectionInfo;
	}

	public int getIsSale() {
		return isSale;
	}

	public void setIsSale(int isSale) {
		this.isSale = isSale;
	}

	/**
	 * Needed because declaring the Parcel constructor removes the implicit no-arg one; fields
	 * start at 0, 0.0 or null.
	 */
	public MovieSchedule(){}

	public String getScreenImage() {
		return screenImage;
	}

	public void setScreenImage(String screenImage) {
		this.screenImage = screenImage;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cinemaId);
		dest.writeString(this.screenId);
		dest.writeString(this.screenName);
		dest.writeString(this.sessionId);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.screenImage);
		dest.writeInt(this.isDiscount);
		dest.writeFloat(this.lowestPrice);
		dest.writeFloat(this.standardPrice);
		dest.writeFloat(this.marketPrice);
		dest.writeString(this.wx_sessionPic);
		dest.writeString(this.discount);
		// isSale sits between discount and vipName here and at the matching read, and must stay in
		// that slot on both sides.
		dest.writeInt(isSale);
		dest.writeString(this.vipName);
		dest.writeDouble(this.vipPrice);
		// The lists go last; each element is written through its own writeToParcel, so
		// SectionInfo's field order is part of this parcel's layout too.
		dest.writeTypedList(this.filmInfo);
		dest.writeTypedList(this.sectionInfo);
	}

	/**
	 * Reads in the same order as writeToParcel. Adding or moving a field on one side only shifts
	 * every later read, so later fields get wrong values or the read runs past the data.
	 */
	protected MovieSchedule(Parcel in) {
		this.cinemaId = in.readInt();
		this.screenId = in.readString();
		this.screenName = in.readString();
		this.sessionId = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.screenImage = in.readString();
		this.isDiscount = in.readInt();
		this.lowestPrice = in.readFloat();
		this.standardPrice = in.readFloat();
		this.marketPrice = in.readFloat();
		this.wx_sessionPic = in.readString();
		this.discount = in.readString();
		isSale = in.readInt();
		this.vipName = in.readString();
		this.vipPrice = in.readDouble();
		// Each list is rebuilt as an ArrayList through the element type's CREATOR, Film.CREATOR
		// here and SectionInfo.CREATOR next.
		this.filmInfo = in.createTypedArrayList(Film.CREATOR);
		this.sectionInfo = in.createTypedArrayList(SectionInfo.CREATOR);
	}

	/**
	 * Android looks this field up by the exact name CREATOR, so it must stay public, static and
	 * final.
	 */
	public static final Creator<MovieSchedule> CREATOR = new Creator<MovieSchedule>() {
		@Override
		public MovieSchedule createFromParcel(Parcel source) {
			return new MovieSchedule(source);
		}

		@Override
		public MovieSchedule[] newArray(int size) {
			// The array comes back filled with nulls; the framework fills it from the parcel.
			return new MovieSchedule[size];
		}
	};

	public static class SectionInfo implements Parcelable {
		private int wx_issale;
		private String sectionId;//分区号
		private String lowestPrice;
		private String standardPrice;//电影票原价
		private String marketPrice;//电影票会员卡价
		private String costPrice;
		private String updateTime;//分区价格更新时间
		private String source;//来源

		public String getSectionId() {
			return sectionId;
		}

		public void setSectionId(String sectionId) {
			this.sectionId = sectionId;
		}

		public String getLowestPrice() {
			return lowestPrice;
		}

		public void setLowestPrice(String lowestPrice) {
			this.lowestPrice = lowestPrice;
		}

		public String getStandardPrice() {
			return standardPrice;
		}

		public void setStandardPrice(String standardPrice) {
			this.standardPrice = standardPrice;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getCostPrice() {
			return costPrice;
		}

		public void setCostPrice(String costPrice) {
			this.costPrice = costPrice;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		/**
		 * Writes seven strings in declared order; the Parcel constructor below reads them back in
		 * the same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.sectionId);
			dest.writeString(this.lowestPrice);
			dest.writeString(this.standardPrice);
			dest.writeString(this.marketPrice);
			dest.writeString(this.costPrice);
			dest.writeString(this.updateTime);
			dest.writeString(this.source);
		}

		/**
		 * Public no-arg constructor kept next to the protected Parcel constructor so instances can
		 * still be built and filled through setters.
		 */
		public SectionInfo() {
		}

		protected SectionInfo(Parcel in) {
			this.sectionId = in.readString();
			this.lowestPrice = in.readString();
			this.standardPrice = in.readString();
			this.marketPrice = in.readString();
			this.costPrice = in.readString();
			this.updateTime = in.readString();
			this.source = in.readString();
		}

		public static final Creator<SectionInfo> CREATOR = new Creator<SectionInfo>() {
			@Override
			public SectionInfo createFromParcel(Parcel source) {
				return new SectionInfo(source);
			}

			@Override
			public SectionInfo[] newArray(int size) {
				return new SectionInfo[size];
			}
		};

		/**
		 * Each string value is wrapped in single quotes, and a null shows as 'null'.
		 */
		@Override
		public String toString() {
			return "SectionInfo{" +
					"sectionId='" + sectionId + '\'' +
					", lowestPrice='" + lowestPrice + '\'' +
					", standardPrice='" + standardPrice + '\'' +
					", marketPrice='" + marketPrice + '\'' +
					", costPrice='" + costPrice + '\'' +
					", updateTime='" + updateTime + '\'' +
					", source='" + source + '\'' +
					'}';
		}

		/**
		 * 0 means the contents hold no file descriptors; the same holds for the outer class.
		 */
		@Override
		public int describeContents() {
			return 0;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * filmInfo and sectionInfo print through List.toString, which calls each element's toString;
	 * for sections that is the override above.
	 */
	@Override
	public String toString() {
		return "MovieSchedule{" +
				"cinemaId=" + cinemaId +
				", screenId='" + screenId + '\'' +
				", screenName='" + screenName + '\'' +
				", sessionId='" + sessionId + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", screenImage='" + screenImage + '\'' +
				", isDiscount=" + isDiscount +
				", lowestPrice=" + lowestPrice +
				", standardPrice=" + standardPrice +
				", marketPrice=" + marketPrice +
				", wx_sessionPic='" + wx_sessionPic + '\'' +
				", discount='" + discount + '\'' +
				", isSale=" + isSale +
				", vipName='" + vipName + '\'' +
				", vipPrice=" + vipPrice +
				", filmInfo=" + filmInfo +
				", sectionInfo=" + sectionInfo +
				'}';
	}
}
