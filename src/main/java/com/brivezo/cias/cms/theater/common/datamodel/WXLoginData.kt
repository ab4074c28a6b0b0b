/*
 * Carries the three WeChat login values between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR is what the platform uses
 * to rebuild instances.
 */
package com.brivezo.cias.cms.theater.common.datamodel

import android.os.Parcel
import android.os.Parcelable

/**
 * 微信登录所需参数
 */
data class WXLoginData(val openId: String, val accessToken: String, val unionId: String) : Parcelable {

    /**
     * Reads in the exact order that writeToParcel writes: openId, accessToken, unionId.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(accessToken)
        parcel.writeString(unionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WXLoginData> {
        override fun createFromParcel(parcel: Parcel): WXLoginData {
            return WXLoginData(parcel)
        }

        override fun newArray(size: Int): Array<WXLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
