/*
 * Holds one cinema's listing data as a mutable bean that Android can pass between components
 * through a Parcel: identity, contact, location, flags, discount text and service features. Values
 * arrive through the setters. writeToParcel and the Parcel constructor move every field in one
 * fixed sequence, so the two must change together whenever a field is added, removed or reordered.
 * Two address fields are kept, and getAddress falls back from one to the other. The nested
 * ServiceFeature type is parcelled as a typed list inside each cinema and follows the same
 * write/read pairing.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

public class Cinema implements Parcelable {
	private int cinemaId;
	private String cinemaName;
	private String telphone;
	private String address;
	/**
	 * Second address source: getAddress returns it only when address is null or zero length, and
	 * setAddress overwrites it as well.
	 */
	private String cinemaAddress;
	private String introduction;
	private long opentime;
	private String driveRoute;
	private int cityId;
	private int districtId;
	/**
	 * Read by CinemaHelper to build the LatLng used for the distance calculation.
	 */
	private float lat, lon;
	private int screenCount;
	/**
	 * Stored as a raw int; isNear() treats only the value 1 as true.
	 */
	private int isNear;// 附近
	/**
	 * Stored as a raw int; isCome() treats only the value 1 as true.
	 */
	private int isCome;
	private int isMoney;
	/**
	 * Filled in kilometres by CinemaHelper.sortAndUpdateDistance and formatted by
	 * getDefaultDistanceDesc.
	 */
	private float distance;// 距离
	private String discount;
	private String discountTag;
	private int isSaleCoupon;
	private String businessHours;
	/**
	 * May be null. It is parcelled as a typed list, which writes null as a marker and reads it
	 * back as null.
	 */
	private List<ServiceFeature> serviceFeatures;
	private String screenFeatures;
	private String cinemaShortName;

	public List<ServiceFeature> getServiceFeatures() {
		return serviceFeatures;
	}

	public void setServiceFeatures(List<ServiceFeature> serviceFeatures) {
		this.serviceFeatures = serviceFeatures;
	}


	public int getCinemaId() {
		return cinemaId;
	}
	public void setCinemaId(int cinemaId) {
		this.cinemaId = cinemaId;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public String getAddress() {
		// TextUtils.isEmpty counts both null and zero length as empty, so either case returns
		// cinemaAddress, which may itself be null.
		if (TextUtils.isEmpty(address)) {
			return cinemaAddress;
		}
		return address;
	}
	public void setAddress(String address) {
		// Writing both fields keeps getAddress and getCinemaAddress in agreement after this call;
		// setCinemaAddress, by contrast, changes only the fallback.
		this.address = address;
		this.cinemaAddress = address;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public long getOpentime() {
		return opentime;
	}
	public void setOpentime(long opentime) {
		this.opentime = opentime;
	}
	public String getDriveRoute() {
		return driveRoute;
	}
	public void setDriveRoute(String driveRoute) {
		this.driveRoute = driveRoute;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getDistrictId() {
		return districtId;
	}
	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}
	public int getScreenCount() {
		return screenCount;
	}
	public void setScreenCount(int screenCount) {
		this.screenCount = screenCount;
	}
	public int getIsNear() {
		return isNear;
	}
	public void setIsNear(int isNear) {
		this.isNear = isNear;
	}
	public int getIsCome() {
		return isCome;
	}
	public void setIsCome(int isCome) {
		this.isCome = isCome;
	}
	public int getIsMoney() {
		return isMoney;
	}
	public void setIsMoney(int isMoney) {
		this.isMoney = isMoney;
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public String getDefaultDistanceDesc() {
		// Rounds to two decimals in the default locale. For example, a distance of 3.456f gives
		// "3.46KM", and in a locale with a comma decimal separator the same value prints as
		// "3,46KM".
		return String.format(Locale.getDefault(), "%.2fKM", getDistance());
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getDiscountTag() {
		return discountTag;
	}
	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}
	public float getLat() {
		return lat;
	}
	public void setLat(float lat) {
		this.lat = lat;
	}
	public float getLon() {
		return lon;
	}
	public void setLon(float lon) {
		this.lon = lon;
	}
	
	public Cinema() {
		super();
	}
	
	public boolean isCome() {
		// Any value other than 1, including the unset default 0, reads as false.
		return getIsCome() == 1;
	}
	
	public boolean isNear() {
		return getIsNear() == 1;
	}

	public int getIsSaleCoupon() {
		return isSaleCoupon;
	}

	public void setIsSaleCoupon(int isSaleCoupon) {
		this.isSaleCoupon = isSaleCoupon;
	}

	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public void setCinemaAddress(String cinemaAddress) {
		this.cinemaAddress = cinemaAddress;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public String getScreenFeatures() {
		return screenFeatures;
	}

	public void setScreenFeatures(String screenFeatures) {
		this.screenFeatures = screenFeatures;
	}

	public String getCinemaShortName() {
		return cinemaShortName;
	}

	public void setCinemaShortName(String cinemaShortName) {
		this.cinemaShortName = cinemaShortName;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the parcel layout: the Parcel constructor reads the same types in the
		// same sequence, and any mismatch shifts every later field.
		dest.writeInt(this.cinemaId);
		dest.writeString(this.cinemaName);
		dest.writeString(this.telphone);
		dest.writeString(this.address);
		dest.writeString(this.cinemaAddress);
		dest.writeString(this.introduction);
		dest.writeLong(this.opentime);
		dest.writeString(this.driveRoute);
		dest.writeInt(this.cityId);
		dest.writeInt(this.districtId);
		dest.writeFloat(this.lat);
		dest.writeFloat(this.lon);
		dest.writeInt(this.screenCount);
		dest.writeInt(this.isNear);
		dest.writeInt(this.isCome);
		dest.writeInt(this.isMoney);
		dest.writeFloat(this.distance);
		dest.writeString(this.discount);
		dest.writeString(this.discountTag);
		dest.writeInt(this.isSaleCoupon);
		dest.writeString(this.businessHours);
		// writeTypedList calls each ServiceFeature's writeToParcel in turn and writes a null list
		// as a marker that createTypedArrayList reads back as null.
		dest.writeTypedList(this.serviceFeatures);
		dest.writeString(this.screenFeatures);
		dest.writeString(this.cinemaShortName);
	}

	/**
	 * Called by CREATOR.createFromParcel. It expects the Parcel to be positioned at data produced
	 * by writeToParcel and reads it field by field in the same order.
	 */
	protected Cinema(Parcel in) {
		this.cinemaId = in.readInt();
		this.cinemaName = in.readString();
		this.telphone = in.readString();
		this.address = in.readString();
		this.cinemaAddress = in.readString();
		this.introduction = in.readString();
		this.opentime = in.readLong();
		this.driveRoute = in.readString();
		this.cityId = in.readInt();
		this.districtId = in.readInt();
		this.lat = in.readFloat();
		this.lon = in.readFloat();
		this.screenCount = in.readInt();
		this.isNear = in.readInt();
		this.isCome = in.readInt();
		this.isMoney = in.readInt();
		this.distance = in.readFloat();
		this.discount = in.readString();
		this.discountTag = in.readString();
		this.isSaleCoupon = in.readInt();
		this.businessHours = in.readString();
		// ServiceFeature.CREATOR rebuilds each element, so this read must sit at the same position
		// as writeTypedList does in writeToParcel.
		this.serviceFeatures = in.createTypedArrayList(ServiceFeature.CREATOR);
		this.screenFeatures = in.readString();
		this.cinemaShortName = in.readString();
	}

	/**
	 * Android finds this static field by name when unparcelling, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<Cinema> CREATOR = new Parcelable.Creator<Cinema>() {
		@Override
		public Cinema createFromParcel(Parcel source) {
			return new Cinema(source);
		}

		@Override
		public Cinema[] newArray(int size) {
			return new Cinema[size];
		}
	};

	@Override
	public String toString() {
		return "Cinema{" +
				"cinemaId=" + cinemaId +
				", cinemaName='" + cinemaName + '\'' +
				", telphone='" + telphone + '\'' +
				", address='" + address + '\'' +
				", cinemaAddress='" + cinemaAddress + '\'' +
				", introduction='" + introduction + '\'' +
				", opentime=" + opentime +
				", driveRoute='" + driveRoute + '\'' +
				", cityId=" + cityId +
				", districtId=" + districtId +
				", lat=" + lat +
				", lon=" + lon +
				", screenCount=" + screenCount +
				", isNear=" + isNear +
				", isCome=" + isCome +
				", isMoney=" + isMoney +
				", distance=" + distance +
				", discount='" + discount + '\'' +
				", discountTag='" + discountTag + '\'' +
				", isSaleCoupon=" + isSaleCoupon +
				", businessHours='" + businessHours + '\'' +
				", serviceFeatures=" + serviceFeatures +
				", screenFeatures='" + screenFeatures + '\'' +
				", cinemaShortName='" + cinemaShortName + '\'' +
				'}';
	}

	/**
	 * Name, remark and type of one service a cinema offers. Both Cinema and CinemaDetail parcel
	 * lists of it through its CREATOR.
	 */
	public static class ServiceFeature implements Parcelable {
		private String name;
		private String remark;
		private int type;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public ServiceFeature() {
			super();
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order name, remark, type must match the reads in the Parcel constructor below.
			dest.writeString(this.name);
			dest.writeString(this.remark);
			dest.writeInt(this.type);
		}

		protected ServiceFeature(Parcel in) {
			this.name = in.readString();
			this.remark = in.readString();
			this.type = in.readInt();
		}

		public static final Parcelable.Creator<ServiceFeature> CREATOR = new Parcelable.Creator<ServiceFeature>() {
			@Override
			public ServiceFeature createFromParcel(Parcel source) {
				return new ServiceFeature(source);
			}

			@Override
			public ServiceFeature[] newArray(int size) {
				return new ServiceFeature[size];
			}
		};

		@Override
		public String toString() {
			return "ServiceFeature{" +
					"name='" + name + '\'' +
					", remark='" + remark + '\'' +
					", type=" + type +
					'}';
		}
	}
}
