// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central does not serve.
// One location fix: coordinates, city and the kind of fix (locType).
package com.baidu.location;

public class BDLocation {

    /** A fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the offline database. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network (cell / Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;
    private int locType = TypeNetWorkLocation;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
