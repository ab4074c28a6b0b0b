/*
 * Holds three strings, file0, file1 and file2, and carries them between Android components as a
 * Parcelable. writeToParcel writes them in that order and the protected Parcel constructor reads
 * them in the same order, with CREATOR calling that constructor; toString prints all three for
 * logging.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class IosLaunchImage implements Parcelable {
    private String file0;
    private String file1;
    private String file2;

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

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public IosLaunchImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is the only thing tying each value to its field: writing file1 before file0
        // would swap them on the reading side.
        dest.writeString(this.file0);
        dest.writeString(this.file1);
        dest.writeString(this.file2);
    }

    protected IosLaunchImage(Parcel in) {
        // readString returns null where a null was written, so unset fields stay null after the
        // round trip.
        this.file0 = in.readString();
        this.file1 = in.readString();
        this.file2 = in.readString();
    }

    public static final Parcelable.Creator<IosLaunchImage> CREATOR = new Parcelable.Creator<IosLaunchImage>() {
        @Override
        public IosLaunchImage createFromParcel(Parcel source) {
            return new IosLaunchImage(source);
        }

        @Override
        public IosLaunchImage[] newArray(int size) {
            return new IosLaunchImage[size];
        }
    };

    @Override
    public String toString() {
        return "IosLaunchImage{" +
                "file0='" + file0 + '\'' +
                ", file1='" + file1 + '\'' +
                ", file2='" + file2 + '\'' +
                '}';
    }
}
