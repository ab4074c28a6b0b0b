/*
 * Base Baidu location listener that records each successful fix in the shared LocationHelper and
 * leaves subclasses to add their own handling on top.
 */
package com.brivezo.cias.cms.theater.common.location;

import android.support.annotation.CallSuper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brivezo.cias.core.utils.LocationHelper;

/**
 * <p>
 *  CMS默认的定位监听
 */

public abstract class SimpleLocationListener extends BDAbstractLocationListener {

    @Override
    @CallSuper
    public void onReceiveLocation(BDLocation location) {
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper != null && LocationHelper.isLocateSuccess(location)) {
            locationHelper.updateLastLocation(location);
        }
    }
}
