/*
 * Holds one seat-selection ticket order as returned by the order endpoint and moves it between
 * Android components as a Parcelable. The getters and setters only read and write fields; nothing
 * is validated, derived or kept in sync between fields. writeToParcel flattens the 37 fields in
 * one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. A few accessors take or return boxed Long or Integer while the fields stay
 * primitive, and primitive overloads of the same setters exist next to them.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选座订单接口返回数据封装
 */
public class OrderTicket implements Parcelable {

    /**
     * Stored as a primitive long, so an order that was never given a key holds 0 rather than null,
     * and the boxed getter never returns null.
     */
    private long pkOrderTicket;// 唯一
    private String fkOrderCode;// 第三方订单号
    private String planId;
    private String sessionId;
    /**
     * Primitive int, so a missing cinema id reads as 0, which cannot be told apart from a real id
     * of 0.
     */
    private int cinemaId;
    private String cinemaName;
    private String thumbnailUrl;
    private int filmId;
    private String filmName;
    private String filmEnglishName;
    private String language;
    private String filmVersion;
    private String cinemaAddress;
    private String telephoneNumber;
    private String screenId;
    private String screenName;
    /**
     * Kept primitive although its getter returns Long and one setter takes Long; the unit of this
     * value is not fixed anywhere in this class.
     */
    private long planBeginTime;
    /**
     * Kept primitive although its getter returns Integer and one of its two setters takes Integer.
     */
    private int screenType;
    /**
     * Both seat fields are stored as received, with no parsing or splitting of individual seats
     * here.
     */
    private String foreignSeatNos;
    private String seatInfo;
    private String foreignOrderNo; // 上游订单号
    private String validCode;// 验证码
    private String validInfoBak;//兑换码和密码的组合信息
    /**
     * Example: 35000 means 35 yuan, since 1000 li make one yuan. As an int it holds at most
     * Integer.MAX_VALUE li, about 2,147,483 yuan.
     */
    private int price;//单位厘
    /**
     * An int like price; this class does not convert or combine it with price.
     */
    private int cose;// 	手续费

    /**
     * No check ties count to the number of seats listed in the seat fields.
     */
    private int count;
    private long confimTime;
    private long printTime;
    private int sendMessage;
    private long createTime;
    private String remark;

    private String mobile;
    private String thumbnailUrlStand;//电影海报图

    private String filmType;
    private String systemScreenType;//2D,3D，4D
    /**
     * serviceMoney and originalPrice are long, unlike the int price above, and no unit is stated
     * for them here, so do not assume it matches price.
     */
    private long serviceMoney;
    private long originalPrice;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getThumbnailUrlStand() {
        return thumbnailUrlStand;
    }

    public void setThumbnailUrlStand(String thumbnailUrlStand) {
        this.thumbnailUrlStand = thumbnailUrlStand;
    }

    public String getFilmEnglishName() {
        return filmEnglishName;
    }

    public void setFilmEnglishName(String filmEnglishName) {
        this.filmEnglishName = filmEnglishName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFilmVersion() {
        return filmVersion;
    }

    public void setFilmVersion(String filmVersion) {
        this.filmVersion = filmVersion;
    }

    public String getCinemaAddress() {
        return cinemaAddress;
    }

    public void setCinemaAddress(String cinemaAddress) {
        this.cinemaAddress = cinemaAddress;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. A call with a primitive
     * long binds to the primitive overload further down instead, and only a Long object reaches
     * this one.
     */
    public void setPkOrderTicket(Long pkOrderTicket) {
        this.pkOrderTicket = pkOrderTicket;
    }

    /**
     * Boxes the primitive field on every call, so it is never null. Compare two results with
     * equals, because == compares references and only boxed values from -128 to 127 are shared
     * from the Long cache.
     */
    public Long getPkOrderTicket() {
        return pkOrderTicket;
    }

    public void setFkOrderCode(String fkOrderCode) {
        this.fkOrderCode = fkOrderCode;
    }

    public String getFkOrderCode() {
        return fkOrderCode;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    /**
     * Boxes the primitive field, so the result is never null; compare results with equals rather
     * than ==.
     */
    public Long getPlanBeginTime() {
        return planBeginTime;
    }

    /**
     * Unboxes, so a null argument throws NullPointerException; primitive long arguments go to the
     * long overload instead.
     */
    public void setPlanBeginTime(Long planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    /**
     * Unboxes, so null throws NullPointerException; an int argument resolves to the int overload,
     * which is an exact match.
     */
    public void setScreenType(Integer screenType) {
        this.screenType = screenType;
    }

    /**
     * Never null, since it boxes a primitive; boxed values between -128 and 127 come from the
     * Integer cache.
     */
    public Integer getScreenType() {
        return screenType;
    }

    public void setForeignSeatNos(String foreignSeatNos) {
        this.foreignSeatNos = foreignSeatNos;
    }

    public String getForeignSeatNos() {
        return foreignSeatNos;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setForeignOrderNo(String foreignOrderNo) {
        this.foreignOrderNo = foreignOrderNo;
    }

    public String getForeignOrderNo() {
        return foreignOrderNo;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidInfoBak(String validInfoBak) {
        this.validInfoBak = validInfoBak;
    }

    public String getValidInfoBak() {
        return validInfoBak;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setCose(int cose) {
        this.cose = cose;
    }

    public int getCose() {
        return cose;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setSendMessage(int sendMessage) {
        this.sendMessage = sendMessage;
    }

    public int getSendMessage() {
        return sendMessage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public long getConfimTime() {
        return confimTime;
    }

    public void setConfimTime(long confimTime) {
        this.confimTime = confimTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFilmType() {
        return filmType;
    }

    public void setFilmType(String filmType) {
        this.filmType = filmType;
    }

    /**
     * Primitive overload of the boxed setter above; Java picks it for long arguments, so the two
     * must keep storing into the same field.
     */
    public void setPkOrderTicket(long pkOrderTicket) {
        this.pkOrderTicket = pkOrderTicket;
    }

    /**
     * Primitive twin of the Long setter above; both write the same field.
     */
    public void setPlanBeginTime(long planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    /**
     * Primitive twin of the Integer setter above; both write the same field.
     */
    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Leaves every String null and every number 0 until setters are called.
     */
    public OrderTicket() {
    }

    public String getSystemScreenType() {
        return systemScreenType;
    }

    public void setSystemScreenType(String systemScreenType) {
        this.systemScreenType = systemScreenType;
    }

    public long getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(long serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    /**
     * 0 tells Android that none of the flattened fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcel data is positional, so this sequence and the reads in the Parcel constructor must
     * stay identical in order and in type. A new field has to be added at the same position in
     * both, or every later field is read from the wrong bytes. flags is not used. writeString
     * accepts null, and the value reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkOrderTicket);
        dest.writeString(this.fkOrderCode);
        dest.writeString(this.planId);
        dest.writeString(this.sessionId);
        dest.writeInt(this.cinemaId);
        dest.writeString(this.cinemaName);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.filmId);
        dest.writeString(this.filmName);
        dest.writeString(this.filmEnglishName);
        dest.writeString(this.language);
        dest.writeString(this.filmVersion);
        dest.writeString(this.cinemaAddress);
        dest.writeString(this.telephoneNumber);
        dest.writeString(this.screenId);
        dest.writeString(this.screenName);
        dest.writeLong(this.planBeginTime);
        dest.writeInt(this.screenType);
        dest.writeString(this.foreignSeatNos);
        dest.writeString(this.seatInfo);
        dest.writeString(this.foreignOrderNo);
        dest.writeString(this.validCode);
        dest.writeString(this.validInfoBak);
        dest.writeInt(this.price);
        dest.writeInt(this.cose);
        dest.writeInt(this.count);
        dest.writeLong(this.confimTime);
        dest.writeLong(this.printTime);
        dest.writeInt(this.sendMessage);
        dest.writeLong(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.mobile);
        dest.writeString(this.thumbnailUrlStand);
        dest.writeString(this.filmType);
        dest.writeString(this.systemScreenType);
        dest.writeLong(this.serviceMoney);
        dest.writeLong(this.originalPrice);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; a read of the wrong
     * type, such as readInt in place of readLong, shifts all later fields.
     */
    protected OrderTicket(Parcel in) {
        this.pkOrderTicket = in.readLong();
        this.fkOrderCode = in.readString();
        this.planId = in.readString();
        this.sessionId = in.readString();
        this.cinemaId = in.readInt();
        this.cinemaName = in.readString();
        this.thumbnailUrl = in.readString();
        this.filmId = in.readInt();
        this.filmName = in.readString();
        this.filmEnglishName = in.readString();
        this.language = in.readString();
        this.filmVersion = in.readString();
        this.cinemaAddress = in.readString();
        this.telephoneNumber = in.readString();
        this.screenId = in.readString();
        this.screenName = in.readString();
        this.planBeginTime = in.readLong();
        this.screenType = in.readInt();
        this.foreignSeatNos = in.readString();
        this.seatInfo = in.readString();
        this.foreignOrderNo = in.readString();
        this.validCode = in.readString();
        this.validInfoBak = in.readString();
        this.price = in.readInt();
        this.cose = in.readInt();
        this.count = in.readInt();
        this.confimTime = in.readLong();
        this.printTime = in.readLong();
        this.sendMessage = in.readInt();
        this.createTime = in.readLong();
        this.remark = in.readString();
        this.mobile = in.readString();
        this.thumbnailUrlStand = in.readString();
        this.filmType = in.readString();
        this.systemScreenType = in.readString();
        this.serviceMoney = in.readLong();
        this.originalPrice = in.readLong();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object when it is read from a
     * Parcel, so the name and the public static final modifiers are required.
     */
    public static final Parcelable.Creator<OrderTicket> CREATOR = new Parcelable.Creator<OrderTicket>() {
        @Override
        public OrderTicket createFromParcel(Parcel source) {
            return new OrderTicket(source);
        }

        @Override
        public OrderTicket[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new OrderTicket[size];
        }
    };

    @Override
    public String toString() {
        // String fields are shown in single quotes, so a null appears as 'null'; numeric fields
        // appear as plain numbers with no unit conversion.
        return "OrderTicket{" +
                "pkOrderTicket=" + pkOrderTicket +
                ", fkOrderCode='" + fkOrderCode + '\'' +
                ", planId='" + planId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", cinemaId=" + cinemaId +
                ", cinemaName='" + cinemaName + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", filmId=" + filmId +
                ", filmName='" + filmName + '\'' +
                ", filmEnglishName='" + filmEnglishName + '\'' +
                ", language='" + language + '\'' +
                ", filmVersion='" + filmVersion + '\'' +
                ", cinemaAddress='" + cinemaAddress + '\'' +
                ", telephoneNumber='" + telephoneNumber + '\'' +
                ", screenId='" + screenId + '\'' +
                ", screenName='" + screenName + '\'' +
                ", planBeginTime=" + planBeginTime +
                ", screenType=" + screenType +
                ", foreignSeatNos='" + foreignSeatNos + '\'' +
                ", seatInfo='" + seatInfo + '\'' +
                ", foreignOrderNo='" + foreignOrderNo + '\'' +
                ", validCode='" + validCode + '\'' +
                ", validInfoBak='" + validInfoBak + '\'' +
                ", price=" + price +
                ", cose=" + cose +
                ", count=" + count +
                ", confimTime=" + confimTime +
                ", printTime=" + printTime +
                ", sendMessage=" + sendMessage +
                ", createTime=" + createTime +
                ", remark='" + remark + '\'' +
                ", mobile='" + mobile + '\'' +
                ", thumbnailUrlStand='" + thumbnailUrlStand + '\'' +
                ", filmType='" + filmType + '\'' +
                ", systemScreenType='" + systemScreenType + '\'' +
                ", serviceMoney=" + serviceMoney +
                ", originalPrice=" + originalPrice +
                '}';
    }
}
