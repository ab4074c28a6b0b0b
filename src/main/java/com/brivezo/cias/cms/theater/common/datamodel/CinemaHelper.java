/*
 * Computes each cinema's distance from the given position with DistanceHelper and stores it on the
 * Cinema itself. It then orders the list by that distance.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.core.utils.DistanceHelper;

import java.util.Comparator;
import java.util.List;

/**
 * CinemaDistance工具
 * 1. 根据当前位置信息，更新附近{@link Cinema}的距离信息
 */
public class CinemaHelper{

    /**
     * 根据当前位置信息，更新附近{@link Cinema}的距离信息，并依照距离将{@link Cinema}信息排序
     * @param cinemaDistances 附近{@link Cinema}信息
     * @param location 当前位置
     * @return 按照距离排序过的{@link Cinema}信息
     */
    public static List<Cinema> sortAndUpdateDistance(List<Cinema> cinemaDistances, BDLocation location){
        // Null or empty input is returned as it is, before location is used.
        if (cinemaDistances == null || cinemaDistances.isEmpty()){
            return cinemaDistances;
        }

        for (Cinema cinemaDistance : cinemaDistances){
            // The result is cast to float to fit Cinema.setDistance.
            float distanceKM = (float) DistanceHelper
                    .getDistanceByKM(location, new LatLng(cinemaDistance.getLat(), cinemaDistance.getLon()));
            cinemaDistance.setDistance(distanceKM);
        }
        // Sorts the caller's list in place with the nearest cinema first, and returns the same
        // list object.
        CollectionUtil.sort(cinemaDistances, new Comparator<Cinema>() {
            @Override
            public int compare(Cinema lhs, Cinema rhs) {
                return Float.compare(lhs.getDistance(), rhs.getDistance());
            }
        });
        return cinemaDistances;
    }
}
