/*
 * Holds a process-wide LocationClient and the most recent location fix. init must run before
 * getInstance, which otherwise returns null, and calling init again replaces the instance.
 * lastLocation is static, so it survives a new init and is shared by every instance.
 */
package com.brivezo.cias.core.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationHelper {

    private static LocationHelper instance;
    private final LocationClient locationClient;
    private static BDLocation lastLocation;

    private LocationHelper(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    public static void init(LocationClient locationClient) {
        instance = new LocationHelper(locationClient);
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public static LocationHelper getInstance() {
        return instance;
    }


    public static LocationClient getDefaultLocationClient(Context context) {
        // The application context is used so the client does not keep a shorter-lived context,
        // such as an activity, alive.
        LocationClient locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
        option.setCoorType("bd09ll");// 设置坐标类型 返回的定位结果是百度经纬度，默认值gcj02
        option.setIsNeedAddress(true);// 是否返回详细地址信息
        locationClient.setLocOption(option);
        return locationClient;
    }

    /**
     * Synchronized on the instance, so updates and reads of the cached fix through the same
     * instance see each other.
     */
    public synchronized void updateLastLocation(BDLocation location) {
        this.lastLocation = location;
    }

    public synchronized BDLocation getLastBDLocation() {
        return lastLocation;
    }

    /**
     * 判断百度地图定位是否成功（包含离线定位成功）
     */
    public static boolean isLocateSuccess(BDLocation location) {
        // Any other location type, including failures, yields false; a null location throws
        // NullPointerException.
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
    }
}
