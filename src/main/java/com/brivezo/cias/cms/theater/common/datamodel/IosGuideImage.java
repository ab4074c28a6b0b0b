/*
 * Holds three lists of strings, file0 to file2, and carries them between Android components as a
 * Parcelable. Each list is written with writeStringList and read back with createStringArrayList
 * in the order file0, file1, file2. CREATOR routes unparcelling to the protected constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IosGuideImage implements Parcelable {
    private List<String> file0;
    private List<String> file1;
    private List<String> file2;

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

    public List<String> getFile2() {
        return file2;
    }

    public void setFile2(List<String> file2) {
        this.file2 = file2;
    }

    public IosGuideImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeStringList call writes a count (-1 for a null list) followed by the strings,
        // so the three lists sit one after another in the parcel.
        dest.writeStringList(this.file0);
        dest.writeStringList(this.file1);
        dest.writeStringList(this.file2);
    }

    protected IosGuideImage(Parcel in) {
        // createStringArrayList returns null for a -1 count, so a null list stays null and an
        // empty list stays empty.
        this.file0 = in.createStringArrayList();
        this.file1 = in.createStringArrayList();
        this.file2 = in.createStringArrayList();
    }

    public static final Parcelable.Creator<IosGuideImage> CREATOR = new Parcelable.Creator<IosGuideImage>() {
        @Override
        public IosGuideImage createFromParcel(Parcel source) {
            return new IosGuideImage(source);
        }

        @Override
        public IosGuideImage[] newArray(int size) {
            return new IosGuideImage[size];
        }
    };

    @Override
    public String toString() {
        return "IosGuideImage{" +
                "file0=" + file0 +
                ", file1=" + file1 +
                ", file2=" + file2 +
                '}';
    }
}
