/*
 * Holds home-screen contact details (title, address, telephone, email, two follow-us strings) plus
 * a list of HomeBanner entries, and carries them across Android components as a Parcelable.
 * writeToParcel writes the six strings and then the list, and the Parcel constructor reads them
 * back in that same order, so a new field must go into the same slot in both. CREATOR wires
 * unparcelling to that constructor.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeTemplate implements Parcelable {
    private String contactUsTitle;
    private String contactUsAddress;
    private String contactUsTel;
    private String contactUsEmail;
    private String followUsSina;
    private String follwUsWeixin;
    private List<HomeBanner> homeBanner;


    public String getContactUsTitle() {
        return contactUsTitle;
    }

    public void setContactUsTitle(String contactUsTitle) {
        this.contactUsTitle = contactUsTitle;
    }

    public String getContactUsAddress() {
        return contactUsAddress;
    }

    public void setContactUsAddress(String contactUsAddress) {
        this.contactUsAddress = contactUsAddress;
    }

    public String getContactUsTel() {
        return contactUsTel;
    }

    public void setContactUsTel(String contactUsTel) {
        this.contactUsTel = contactUsTel;
    }

    public String getContactUsEmail() {
        return contactUsEmail;
    }

    public void setContactUsEmail(String contactUsEmail) {
        this.contactUsEmail = contactUsEmail;
    }

    public String getFollowUsSina() {
        return followUsSina;
    }

    public void setFollowUsSina(String followUsSina) {
        this.followUsSina = followUsSina;
    }

    public String getFollwUsWeixin() {
        return follwUsWeixin;
    }

    public void setFollwUsWeixin(String follwUsWeixin) {
        this.follwUsWeixin = follwUsWeixin;
    }

    public List<HomeBanner> getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(List<HomeBanner> homeBanner) {
        this.homeBanner = homeBanner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactUsTitle);
        dest.writeString(this.contactUsAddress);
        dest.writeString(this.contactUsTel);
        dest.writeString(this.contactUsEmail);
        dest.writeString(this.followUsSina);
        dest.writeString(this.follwUsWeixin);
        // writeList stores each element together with its type through writeValue, so each
        // HomeBanner must be a type Parcel can write that way, such as a Parcelable; a null list
        // is written as a count of -1.
        dest.writeList(this.homeBanner);
    }

    public HomeTemplate() {
    }

    protected HomeTemplate(Parcel in) {
        this.contactUsTitle = in.readString();
        this.contactUsAddress = in.readString();
        this.contactUsTel = in.readString();
        this.contactUsEmail = in.readString();
        this.followUsSina = in.readString();
        this.follwUsWeixin = in.readString();
        // A fresh ArrayList is made before readList fills it, so after a round trip homeBanner is
        // never null: a null list written as -1 comes back empty, while a list of three banners
        // comes back with three.
        this.homeBanner = new ArrayList<HomeBanner>();
        // The HomeBanner class loader lets readList find and instantiate the element class
        // recorded in the parcel.
        in.readList(this.homeBanner, HomeBanner.class.getClassLoader());
    }

    public static final Creator<HomeTemplate> CREATOR = new Creator<HomeTemplate>() {
        @Override
        public HomeTemplate createFromParcel(Parcel source) {
            return new HomeTemplate(source);
        }

        @Override
        public HomeTemplate[] newArray(int size) {
            return new HomeTemplate[size];
        }
    };

    @Override
    public String toString() {
        return "HomeTemplate{" +
                "contactUsTitle='" + contactUsTitle + '\'' +
                ", contactUsAddress='" + contactUsAddress + '\'' +
                ", contactUsTel='" + contactUsTel + '\'' +
                ", contactUsEmail='" + contactUsEmail + '\'' +
                ", followUsSina='" + followUsSina + '\'' +
                ", follwUsWeixin='" + follwUsWeixin + '\'' +
                ", homeBanner=" + homeBanner +
                '}';
    }
}
