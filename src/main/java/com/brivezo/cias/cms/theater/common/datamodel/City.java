package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city that has cinemas. cityid -1 marks the located-city placeholder of the city list
 * ("正在定位", "未知", "定位失败"); GPS is true for the entry shown in the located-city group.
 * pinyin groups and sorts the list; the client fills it from cityname when the server leaves it
 * empty.
 */
public class City implements Parcelable {

    private int cityid;

    private String cityname;

    private String pinyin;

    private boolean GPS;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isGPS() {
        return GPS;
    }

    public void setGPS(boolean GPS) {
        this.GPS = GPS;
    }

    public City() {
    }

    /**
     * Two cities are the same city when both the id and the name match; pinyin and the GPS mark
     * are only how the list shows it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        if (cityid != city.cityid) return false;
        return cityname != null ? cityname.equals(city.cityname) : city.cityname == null;
    }

    @Override
    public int hashCode() {
        int result = cityid;
        result = 31 * result + (cityname != null ? cityname.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityid);
        dest.writeString(this.cityname);
        dest.writeString(this.pinyin);
        dest.writeByte(this.GPS ? (byte) 1 : (byte) 0);
    }

    protected City(Parcel in) {
        this.cityid = in.readInt();
        this.cityname = in.readString();
        this.pinyin = in.readString();
        this.GPS = in.readByte() != 0;
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public String toString() {
        return "City{" +
                "cityid=" + cityid +
                ", cityname='" + cityname + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", GPS=" + GPS +
                '}';
    }
}
