/*
 * Computes distances between points through the map SDK's DistanceUtil.getDistance. Each overload
 * first converts any BDLocation to a LatLng with bd2LatLng, and the kilometre variants divide the
 * metre result by 1000.
 */
package com.brivezo.cias.core.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class DistanceHelper{

	
	//*********************************************************
    // 百度地图 Distance
    //*********************************************************
    /**
     * 利用百度地图API计算两点的距离，单位（米）
     */
    public static double getDistanceByMeter(BDLocation location1 , BDLocation location2) {
        LatLng ptA = bd2LatLng(location1);
        LatLng ptB = bd2LatLng(location2);
        return DistanceUtil.getDistance(ptA, ptB);
    }

    public static double getDistanceByMeter(LatLng t, LatLng p){
        return DistanceUtil.getDistance(t, p);
    }

    public static double getDistanceByMeter(BDLocation loc1, LatLng p){
        return DistanceUtil.getDistance(bd2LatLng(loc1), p);
    }

    /**
     * 将百度地图的定位数据转换为 LatLng 格式数据，以符合百度地图的经纬度格式
     *
     * @param bdL 百度地图的定位数据
     * @return 百度地图的经纬度数据
     */
    public static LatLng bd2LatLng(BDLocation bdL) {
        // Copies only latitude and longitude; a null location throws NullPointerException.
        return new LatLng(bdL.getLatitude(), bdL.getLongitude());
    }

    /**
     * 利用百度地图API计算两点的距离，单位（千米）
     * @return KM
     */
    public static double getDistanceByKM(BDLocation locationA, BDLocation locationB) {
        // E.g. 2,500 metres becomes 2.5; the division is done in double, so fractions are kept.
        return getDistanceByMeter(locationA, locationB) / 1000;
    }

    public static double getDistanceByKM(LatLng location1, LatLng location2) {
        return getDistanceByMeter(location1, location2) / 1000;
    }

    public static double getDistanceByKM(BDLocation loc1, LatLng loc2) {
        return getDistanceByMeter(bd2LatLng(loc1), loc2) / 1000;
    }
}
