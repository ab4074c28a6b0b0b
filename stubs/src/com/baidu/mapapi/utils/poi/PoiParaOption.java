// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central does not serve.
// What to search for near a point: a keyword and a centre (a radius is taken, not used).
package com.baidu.mapapi.utils.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiParaOption {
    private String key;
    private LatLng center;

    public PoiParaOption key(String key) {
        this.key = key;
        return this;
    }

    public PoiParaOption center(LatLng center) {
        this.center = center;
        return this;
    }

    public PoiParaOption radius(int radius) {
        return this;
    }

    public String getKey() {
        return key;
    }

    public LatLng getCenter() {
        return center;
    }
}
