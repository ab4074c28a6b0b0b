// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central does not serve.
// The real call opens the Baidu Map app; this plain stand-in hands a geo: view intent to whatever
// map app the device has, and does nothing when none is there.
package com.baidu.mapapi.utils.poi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public final class BaiduMapPoiSearch {

    private BaiduMapPoiSearch() {
    }

    /**
     * @return true when an app was asked to show the search
     */
    public static boolean openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        if (option == null || context == null || option.getCenter() == null) {
            return false;
        }
        LatLng center = option.getCenter();
        String query = option.getKey() == null ? "" : option.getKey();
        Uri uri = Uri.parse("geo:" + center.latitude + "," + center.longitude
                + "?q=" + Uri.encode(query));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
