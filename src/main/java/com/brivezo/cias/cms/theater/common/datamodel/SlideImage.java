/*
 * Holds one advertising carousel slide, made of a title, an image reference and a link, all
 * strings, and passes it through Parcel in title, image, link order. CREATOR rebuilds instances
 * through the protected Parcel constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告轮播图
 */
public class SlideImage implements Parcelable {

    /**
     * All three start null; writeString accepts null, and null reads back as null.
     */
    private String slideTitle;
    private String slideImg;
    private String slideUrl;

    public String getSlideTitle() {
        return slideTitle;
    }

    public void setSlideTitle(String slideTitle) {
        this.slideTitle = slideTitle;
    }

    public String getSlideImg() {
        return slideImg;
    }

    public void setSlideImg(String slideImg) {
        this.slideImg = slideImg;
    }

    public String getSlideUrl() {
        return slideUrl;
    }

    public void setSlideUrl(String slideUrl) {
        this.slideUrl = slideUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of title, image, url must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.slideTitle);
        dest.writeString(this.slideImg);
        dest.writeString(this.slideUrl);
    }

    public SlideImage() {
    }

    protected SlideImage(Parcel in) {
        this.slideTitle = in.readString();
        this.slideImg = in.readString();
        this.slideUrl = in.readString();
    }

    /**
     * Parcel reading finds this field by its name, CREATOR.
     */
    public static final Parcelable.Creator<SlideImage> CREATOR = new Parcelable.Creator<SlideImage>() {
        @Override
        public SlideImage createFromParcel(Parcel source) {
            return new SlideImage(source);
        }

        @Override
        public SlideImage[] newArray(int size) {
            return new SlideImage[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as 'null'.
        return "SlideImage{" +
                "slideTitle='" + slideTitle + '\'' +
                ", slideImg='" + slideImg + '\'' +
                ", slideUrl='" + slideUrl + '\'' +
                '}';
    }
}
