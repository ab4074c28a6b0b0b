/*
 * Holds the full detail record of one cinema and carries it across Android components as a
 * Parcelable: tenant and cinema ids, description, coordinates, contact and social links, images,
 * feature text and flags. It reuses Cinema.ServiceFeature for its service list, parcelling that
 * list with the nested type's CREATOR, and adds a plain string list of cinema features.
 * writeToParcel and the Parcel constructor encode the fields in one fixed order, so any change to
 * a field must be made in both at once. Apart from that pairing the class is plain state: setters
 * store what they are given, and getters return it unchanged.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CinemaDetail implements Parcelable {
	/**
	 * Kept separate from cinemaId; both are parcelled, and neither getter derives its value from
	 * the other.
	 */
	private int id;
	private int tenantId;
	private int cinemaId;
	private String cinemaName;
	private String cinemaIntroduction;
	private String cinemaAddress;
	/**
	 * Longitude comes before latitude here, the reverse of Cinema's lat, lon, and the parcel
	 * writes them in this order too.
	 */
	private float longitude;
	private float latitude;
	private String serviceTelephone;
	/**
	 * Start and end times are kept as text and never parsed; nothing in this class checks their
	 * format.
	 */
	private String startTime;
	private String endTime;
	private String useNote;
	private String officialBlog;
	private String officialWechat;
	private String wechatImage;
	private String sysLogo;
	/**
	 * Both values are parcelled as longs, with no conversion in this class.
	 */
	private long createTime;
	private long timeStamp;
	private String imagefile;
	private String logoImageFile;
	private String cinemaFeatures;/* 影院特征 */
	private String businessHours;/* 营业时间 */
	/**
	 * Flags are kept as raw ints. Unlike Cinema, this class has no boolean helper, so callers
	 * compare the value themselves.
	 */
	private int isSaleCoupon;
	private int isMemberCard;

	private String screenFeatures;/* 影厅特征 */
	/**
	 * Public as well as settable, so callers may replace it directly; a null list parcels back as
	 * null.
	 */
	public List<Cinema.ServiceFeature> serviceFeatures;/* 服务特征 */
	/**
	 * Distinct from the cinemaFeatures string. It is written with writeStringList and read with
	 * createStringArrayList, so a null list comes back null.
	 */
	private List<String> lstCinemaFeatures;
	private String cinemaShortName;

	public void setServiceFeatures(List<Cinema.ServiceFeature> serviceFeatures) {
		this.serviceFeatures = serviceFeatures;
	}

	public List<String> getLstCinemaFeatures() {
		return lstCinemaFeatures;
	}

	public void setLstCinemaFeatures(List<String> lstCinemaFeatures) {
		this.lstCinemaFeatures = lstCinemaFeatures;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTenantId() {
		return tenantId;
	}

	public void setTenantId(int tenantId) {
		this.tenantId = tenantId;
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

	public String getCinemaIntroduction() {
		return cinemaIntroduction;
	}

	public void setCinemaIntroduction(String cinemaIntroduction) {
		this.cinemaIntroduction = cinemaIntroduction;
	}

	public List<Cinema.ServiceFeature> getServiceFeatures() {
		return serviceFeatures;
	}
	
	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public void setCinemaAddress(String cinemaAddress) {
		this.cinemaAddress = cinemaAddress;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public String getServiceTelephone() {
		return serviceTelephone;
	}

	public void setServiceTelephone(String serviceTelephone) {
		this.serviceTelephone = serviceTelephone;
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

	public String getUseNote() {
		return useNote;
	}

	public void setUseNote(String useNote) {
		this.useNote = useNote;
	}

	public String getOfficialBlog() {
		return officialBlog;
	}

	public void setOfficialBlog(String officialBlog) {
		this.officialBlog = officialBlog;
	}

	public String getOfficialWechat() {
		return officialWechat;
	}

	public void setOfficialWechat(String officialWechat) {
		this.officialWechat = officialWechat;
	}

	public String getWechatImage() {
		return wechatImage;
	}

	public void setWechatImage(String wechatImage) {
		this.wechatImage = wechatImage;
	}

	public String getSysLogo() {
		return sysLogo;
	}

	public void setSysLogo(String sysLogo) {
		this.sysLogo = sysLogo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getImagefile() {
		return imagefile;
	}

	public void setImagefile(String imagefile) {
		this.imagefile = imagefile;
	}

	public String getLogoImageFile() {
		return logoImageFile;
	}

	public void setLogoImageFile(String logoImageFile) {
		this.logoImageFile = logoImageFile;
	}
	
	public String getCinemaFeatures() {
		return cinemaFeatures;
	}

	public void setCinemaFeatures(String cinemaFeatures) {
		this.cinemaFeatures = cinemaFeatures;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public int getIsSaleCoupon() {
		return isSaleCoupon;
	}

	public void setIsSaleCoupon(int isSaleCoupon) {
		this.isSaleCoupon = isSaleCoupon;
	}

	public int getIsMemberCard() {
		return isMemberCard;
	}

	public void setIsMemberCard(int isMemberCard) {
		this.isMemberCard = isMemberCard;
	}

	public String getCinemaShortName() {
		return cinemaShortName;
	}

	public void setCinemaShortName(String cinemaShortName) {
		this.cinemaShortName = cinemaShortName;
	}

	/**
	 * Leaves numbers at zero and object fields null until the setters fill them.
	 */
	public CinemaDetail() {
	}

	public String getScreenFeatures() {
		return screenFeatures;
	}

	public void setScreenFeatures(String screenFeatures) {
		this.screenFeatures = screenFeatures;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This field order defines the parcel layout read back by CinemaDetail(Parcel). Inserting
		// a field here without the matching read in the constructor misaligns all later fields.
		dest.writeInt(this.id);
		dest.writeInt(this.tenantId);
		dest.writeInt(this.cinemaId);
		dest.writeString(this.cinemaName);
		dest.writeString(this.cinemaIntroduction);
		dest.writeString(this.cinemaAddress);
		dest.writeFloat(this.longitude);
		dest.writeFloat(this.latitude);
		dest.writeString(this.serviceTelephone);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.useNote);
		dest.writeString(this.officialBlog);
		dest.writeString(this.officialWechat);
		dest.writeString(this.wechatImage);
		dest.writeString(this.sysLogo);
		dest.writeLong(this.createTime);
		dest.writeLong(this.timeStamp);
		dest.writeString(this.imagefile);
		dest.writeString(this.logoImageFile);
		dest.writeString(this.cinemaFeatures);
		dest.writeString(this.businessHours);
		dest.writeInt(this.isSaleCoupon);
		dest.writeInt(this.isMemberCard);
		// A typed list of ServiceFeature followed by a string list; the constructor must read
		// these two in the same relative order.
		dest.writeTypedList(this.serviceFeatures);
		dest.writeStringList(this.lstCinemaFeatures);
		dest.writeString(this.screenFeatures);
		dest.writeString(this.cinemaShortName);
	}

	/**
	 * Reads fields in exactly the writeToParcel order; it is reached through
	 * CREATOR.createFromParcel.
	 */
	protected CinemaDetail(Parcel in) {
		this.id = in.readInt();
		this.tenantId = in.readInt();
		this.cinemaId = in.readInt();
		this.cinemaName = in.readString();
		this.cinemaIntroduction = in.readString();
		this.cinemaAddress = in.readString();
		this.longitude = in.readFloat();
		this.latitude = in.readFloat();
		this.serviceTelephone = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.useNote = in.readString();
		this.officialBlog = in.readString();
		this.officialWechat = in.readString();
		this.wechatImage = in.readString();
		this.sysLogo = in.readString();
		this.createTime = in.readLong();
		this.timeStamp = in.readLong();
		this.imagefile = in.readString();
		this.logoImageFile = in.readString();
		this.cinemaFeatures = in.readString();
		this.businessHours = in.readString();
		this.isSaleCoupon = in.readInt();
		this.isMemberCard = in.readInt();
		// Uses Cinema.ServiceFeature.CREATOR, so elements are rebuilt the same way as inside a
		// Cinema parcel.
		this.serviceFeatures = in.createTypedArrayList(Cinema.ServiceFeature.CREATOR);
		this.lstCinemaFeatures = in.createStringArrayList();
		this.screenFeatures = in.readString();
		this.cinemaShortName = in.readString();
	}

	/**
	 * Android finds this static field by name when unparcelling, so its name and modifiers must
	 * stay as they are.
	 */
	public static final Parcelable.Creator<CinemaDetail> CREATOR = new Parcelable.Creator<CinemaDetail>() {
		@Override
		public CinemaDetail createFromParcel(Parcel source) {
			return new CinemaDetail(source);
		}

		@Override
		public CinemaDetail[] newArray(int size) {
			return new CinemaDetail[size];
		}
	};

	@Override
	public String toString() {
		return "CinemaDetail{" +
				"id=" + id +
				", tenantId=" + tenantId +
				", cinemaId=" + cinemaId +
				", cinemaName='" + cinemaName + '\'' +
				", cinemaIntroduction='" + cinemaIntroduction + '\'' +
				", cinemaAddress='" + cinemaAddress + '\'' +
				", longitude=" + longitude +
				", latitude=" + latitude +
				", serviceTelephone='" + serviceTelephone + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", useNote='" + useNote + '\'' +
				", officialBlog='" + officialBlog + '\'' +
				", officialWechat='" + officialWechat + '\'' +
				", wechatImage='" + wechatImage + '\'' +
				", sysLogo='" + sysLogo + '\'' +
				", createTime=" + createTime +
				", timeStamp=" + timeStamp +
				", imagefile='" + imagefile + '\'' +
				", logoImageFile='" + logoImageFile + '\'' +
				", cinemaFeatures='" + cinemaFeatures + '\'' +
				", businessHours='" + businessHours + '\'' +
				", isSaleCoupon=" + isSaleCoupon +
				", isMemberCard=" + isMemberCard +
				", serviceFeatures=" + serviceFeatures +
				", lstCinemaFeatures=" + lstCinemaFeatures +
				", screenFeatures='" + screenFeatures + '\'' +
				", cinemaShortName='" + cinemaShortName + '\'' +
				'}';
	}
}
