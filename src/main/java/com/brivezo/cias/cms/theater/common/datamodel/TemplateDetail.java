/*
 * Holds two text values and a map from string keys to string lists, and carries all three through
 * an Android Parcel. writeToParcel and the Parcel constructor are a matched pair. The two strings
 * go first, then the map's entry count, then one key and string-list pair per entry. CREATOR is
 * the entry point the framework uses to rebuild instances from that stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateDetail implements Parcelable {

    public String getAboutFilmTitle() {
        return aboutFilmTitle;
    }

    public void setAboutFilmTitle(String aboutFilmTitle) {
        this.aboutFilmTitle = aboutFilmTitle;
    }

    public String getAboutFilmCount() {
        return aboutFilmCount;
    }

    public void setAboutFilmCount(String aboutFilmCount) {
        this.aboutFilmCount = aboutFilmCount;
    }

    public Map<String, List<String>> getSeatIconList() {
        return seatIconList;
    }

    /**
     * Stores the caller's map object itself, so later changes to that map show through
     * getSeatIconList and in what writeToParcel sends.
     */
    public void setSeatIconList(Map<String, List<String>> seatIconList) {
        this.seatIconList = seatIconList;
    }

    // 关于影片提示语
    private String aboutFilmTitle;

    // 关于影片图片提示
    private String aboutFilmCount;

    //座位图例
    private Map<String, List<String>> seatIconList;


    @Override
    public String toString() {
        return "TemplateDetail{" +
                "aboutFilmTitle='" + aboutFilmTitle + '\'' +
                ", aboutFilmCount='" + aboutFilmCount + '\'' +
                ", seatIconList=" + seatIconList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match TemplateDetail(Parcel). The size of seatIconList is written first
     * and used as the entry count when reading back; a null map is written as 0 entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aboutFilmTitle);
        dest.writeString(this.aboutFilmCount);
        if (this.seatIconList == null) {
            dest.writeInt(0);
            return;
        }
        // The count tells the reader how many pairs to read and how to size its HashMap; for a map
        // with two keys the Parcel holds 2, then key1, list1, key2, list2.
        dest.writeInt(this.seatIconList.size());
        for(Map.Entry<String, List<String>> entry : seatIconList.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }

    public TemplateDetail() {
    }

    protected TemplateDetail(Parcel in) {
        this.aboutFilmTitle = in.readString();
        this.aboutFilmCount = in.readString();
        final int countSeatIcons = in.readInt();
        // The map is always rebuilt as a HashMap, whatever map type was written, so key order is
        // not kept. A null map written as 0 therefore comes back as an empty map, not null.
        seatIconList = new HashMap<String, List<String>>(countSeatIcons);
        for(int i=0; i<countSeatIcons; i++){
            final String key = in.readString();
            // createStringArrayList mirrors writeStringList, so a null list is read back as null
            // and stored under its key.
            final ArrayList<String> value = in.createStringArrayList();
            seatIconList.put(key, value);
        }
    }

    public static final Creator<TemplateDetail> CREATOR = new Creator<TemplateDetail>() {
        public TemplateDetail createFromParcel(Parcel source) {
            return new TemplateDetail(source);
        }

        public TemplateDetail[] newArray(int size) {
            return new TemplateDetail[size];
        }
    };
}
