/*
 * Holds one article's display data and moves it through a Parcel. writeToParcel and the Parcel
 * constructor walk the five fields in one fixed order (string, string, int, string, string), so
 * any change must be made to both together. CREATOR rebuilds an instance from that stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of the news or promotions tab (cmsapi/queryArticleList). A tap opens url.
 */
public class News implements Parcelable {

    private String title;
    private String publisher;
    private int hits;
    private String cover;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public News() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any text field left unset comes back null rather than
        // empty.
        dest.writeString(this.title);
        dest.writeString(this.publisher);
        // hits sits between the strings, so the read side must call readInt at the same third
        // position; a mismatch would misread every later field.
        dest.writeInt(this.hits);
        dest.writeString(this.cover);
        dest.writeString(this.url);
    }

    protected News(Parcel in) {
        this.title = in.readString();
        this.publisher = in.readString();
        this.hits = in.readInt();
        this.cover = in.readString();
        this.url = in.readString();
    }

    /**
     * The platform finds this field by its name and type, so it must stay public, static and
     * called CREATOR.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public String toString() {
        return "News{" +
                "title='" + title + '\'' +
                ", publisher='" + publisher + '\'' +
                ", hits=" + hits +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
