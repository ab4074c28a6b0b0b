/*
 * Carries the user and delivery details attached to an order and passes them between Android
 * components as a Parcelable. Those details are the account, registration time, country, receiver,
 * address, mobile, remark and identity document. Objects start empty from the no-argument
 * constructor and are filled through setters. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, which must stay identical on both sides because a Parcel holds only
 * values. CREATOR lets the framework rebuild instances from that stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class OrderUser implements Parcelable{
    /**
     * 主键
     */
    private Long pkOrderUser;

    /**
     * 订单code
     */
    private Long fkOrderCode;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 用户账户
     */
    private String userAccount;

    /**
     * 注册时间
     */
    private Date registTime;

    /**
     * 用户所在国家名
     */
    private String countryName;

    /**
     * 收件人
     */
    private String receiver;

    /**
     * 收件地址
     */
    private String address;

    /**
     * 手机
     */
    private String mobile;

    /**
     * 用户备注
     */
    private String remark;

    /**
     * 数据创建时间
     */
    private long createTime;

    /**
     * 证件类型
     */
    private Integer credentialType;

    /**
     * 证件号码
     */
    private String credentialNumber;

    public void setPkOrderUser(Long pkOrderUser) {
        this.pkOrderUser = pkOrderUser;
    }

    public Long getPkOrderUser() {
        return pkOrderUser;
    }

    public void setFkOrderCode(Long fkOrderCode) {
        this.fkOrderCode = fkOrderCode;
    }

    public Long getFkOrderCode() {
        return fkOrderCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Unlike registTime, the creation time is a raw long, so it cannot be null and reads 0 when
     * never set.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public Integer getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(Integer credentialType) {
        this.credentialType = credentialType;
    }

    @Override
    public String toString() {
        return "OrderUser{" +
                "pkOrderUser=" + pkOrderUser +
                ", fkOrderCode=" + fkOrderCode +
                ", userId=" + userId +
                ", userAccount='" + userAccount + '\'' +
                ", registTime=" + registTime +
                ", countryName='" + countryName + '\'' +
                ", receiver='" + receiver + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime=" + createTime +
                ", credentialType=" + credentialType +
                ", credentialNumber='" + credentialNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed ids go through writeValue so that a null id survives the trip. The Strings use
        // writeString, which also carries null.
        dest.writeValue(this.pkOrderUser);
        dest.writeValue(this.fkOrderCode);
        dest.writeValue(this.userId);
        dest.writeString(this.userAccount);
        // registTime is sent as epoch milliseconds with -1 standing for null. For example, a null
        // date writes -1 and reads back as null, while a date at 1000 ms reads back as new
        // Date(1000).
        dest.writeLong(this.registTime != null ? this.registTime.getTime() : -1);
        dest.writeString(this.countryName);
        dest.writeString(this.receiver);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.remark);
        // createTime is a primitive long and is written as-is, with no null marker.
        dest.writeLong(this.createTime);
        // credentialType is boxed, so it uses writeValue rather than writeInt, which keeps a null
        // type distinct from 0.
        dest.writeValue(this.credentialType);
        dest.writeString(this.credentialNumber);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one, and the
     * setters-based creation path depends on this constructor.
     */
    public OrderUser() {
    }

    /**
     * Must mirror writeToParcel field for field. A new field has to be added at the same position
     * in both methods, with matching write and read calls (writeValue/readValue,
     * writeString/readString, writeLong/readLong).
     */
    protected OrderUser(Parcel in) {
        this.pkOrderUser = (Long) in.readValue(Long.class.getClassLoader());
        this.fkOrderCode = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userAccount = in.readString();
        long tmpRegistTime = in.readLong();
        this.registTime = tmpRegistTime == -1 ? null : new Date(tmpRegistTime);
        this.countryName = in.readString();
        this.receiver = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.remark = in.readString();
        this.createTime = in.readLong();
        this.credentialType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.credentialNumber = in.readString();
    }

    /**
     * Static field required by the Parcelable contract; createFromParcel hands the Parcel to the
     * protected constructor above.
     */
    public static final Creator<OrderUser> CREATOR = new Creator<OrderUser>() {
        @Override
        public OrderUser createFromParcel(Parcel source) {
            return new OrderUser(source);
        }

        @Override
        public OrderUser[] newArray(int size) {
            return new OrderUser[size];
        }
    };
}
