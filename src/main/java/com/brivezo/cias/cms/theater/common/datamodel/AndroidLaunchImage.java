/*
 * Holds two strings and an int type for a launch image and moves them through an Android Parcel. A
 * Parcel is read by position with no field names, so writeToParcel and the Parcel constructor must
 * list file0, file1 and type in one order.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * android 启动页图片
 *
 */
public class AndroidLaunchImage implements Parcelable {

    private String file0;

    private String file1;

    /**
     * A primitive int, so unlike the two strings it cannot be null and is 0 on an object built
     * with the no-argument constructor.
     */
    private int type;

    public String getFile0() {
        return file0;
    }

    public void setFile0(String file0) {
        this.file0 = file0;
    }

    public String getFile1() {
        return file1;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AndroidLaunchImage{" +
                "file0='" + file0 + '\'' +
                ", file1='" + file1 + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file0);
        dest.writeString(this.file1);
        dest.writeInt(this.type);
    }

    public AndroidLaunchImage() {
    }

    /**
     * Reads in the order writeToParcel writes. Swapping file0 and file1 on only one side would
     * quietly exchange their values after a round trip, since both are strings and nothing would
     * fail.
     */
    protected AndroidLaunchImage(Parcel in) {
        this.file0 = in.readString();
        this.file1 = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<AndroidLaunchImage> CREATOR = new Creator<AndroidLaunchImage>() {
        @Override
        public AndroidLaunchImage createFromParcel(Parcel source) {
            return new AndroidLaunchImage(source);
        }

        @Override
        public AndroidLaunchImage[] newArray(int size) {
            return new AndroidLaunchImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
