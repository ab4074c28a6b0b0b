/*
 * Carries payment data, a signature, a payment URL and a version number, as a Parcelable.
 * writeToParcel and the Parcel constructor handle the three fields in the same order, and CREATOR
 * rebuilds an instance through that constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付信息
 */
public class PayInfo implements Parcelable {
    private String sign;
    private String payUrl;
    /**
     * Primitive int, so it reads as 0 when unset.
     */
    private int version; // 版本号

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public PayInfo() {
    }

    @Override
    public String toString() {
        // Only sign and payUrl are printed, so two instances that differ only in version print the
        // same text.
        return "PayInfo{" +
                "sign='" + sign + '\'' +
                ", payUrl='" + payUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of sign, payUrl, version must match the reads in the Parcel constructor
        // exactly.
        dest.writeString(this.sign);
        dest.writeString(this.payUrl);
        dest.writeInt(this.version);
    }

    protected PayInfo(Parcel in) {
        this.sign = in.readString();
        this.payUrl = in.readString();
        this.version = in.readInt();
    }

    /**
     * The bare Creator name resolves to Parcelable.Creator because this class implements
     * Parcelable and so inherits the nested type.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
