/*
 * Carries two string lists for a guide image across Android Parcels. writeToParcel and the Parcel
 * constructor handle file0 then file1 in the same order, and CREATOR is how the platform rebuilds
 * the object.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * guide 图片
 *
 */
public class AndroidGuideImage implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, so the Parcel constructor reads it back as null
        // rather than as an empty list.
        dest.writeStringList(this.file0);
        dest.writeStringList(this.file1);
    }

    private List<String> file0;

    private List<String> file1;

    public List<String> getFile0() {
        return file0;
    }

    public void setFile0(List<String> file0) {
        this.file0 = file0;
    }

    public List<String> getFile1() {
        return file1;
    }

    public void setFile1(List<String> file1) {
        this.file1 = file1;
    }

    public AndroidGuideImage() {
    }

    protected AndroidGuideImage(Parcel in) {
        // createStringArrayList builds a new ArrayList, whatever List type was stored before
        // writing.
        this.file0 = in.createStringArrayList();
        this.file1 = in.createStringArrayList();
    }

    public static final Creator<AndroidGuideImage> CREATOR = new Creator<AndroidGuideImage>() {
        @Override
        public AndroidGuideImage createFromParcel(Parcel source) {
            return new AndroidGuideImage(source);
        }

        @Override
        public AndroidGuideImage[] newArray(int size) {
            return new AndroidGuideImage[size];
        }
    };

    @Override
    public String toString() {
        return "AndroidGuideImage{" +
                "file0=" + file0 +
                ", file1=" + file1 +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
