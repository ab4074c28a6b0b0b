/*
 * Holds a URL and a cover image URL for one film resource and passes them across an Android
 * Parcel, url first and then cover.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A film photo or trailer (ciasapi/queryFilmSources). url is the photo or the video file,
 * cover the image shown for it.
 */
public class FilmResource implements Parcelable {

    /**
     * Nothing here checks whether url points at a photo or a video; the same field holds either.
     */
    private String url;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public FilmResource() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.cover);
    }

    /**
     * Must read url before cover, the order writeToParcel used; either may come back null.
     */
    protected FilmResource(Parcel in) {
        this.url = in.readString();
        this.cover = in.readString();
    }

    /**
     * Android looks this up by name when a FilmResource is unparcelled.
     */
    public static final Parcelable.Creator<FilmResource> CREATOR = new Parcelable.Creator<FilmResource>() {
        @Override
        public FilmResource createFromParcel(Parcel source) {
            return new FilmResource(source);
        }

        @Override
        public FilmResource[] newArray(int size) {
            return new FilmResource[size];
        }
    };

    @Override
    public String toString() {
        return "FilmResource{" +
                "url='" + url + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
