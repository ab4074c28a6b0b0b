// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central does not serve.
// The location is a device service, so this client reads its fix from system properties instead
// of the radio: baidu.location.lat, baidu.location.lon, baidu.location.city,
// baidu.location.cityCode and baidu.location.locType (defaults: Beijing, city code "131", a
// network fix). start() delivers one fix to the registered listeners on the main thread; a
// listener that registers while the client is started and already has a fix gets that fix too.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String PROP_LATITUDE = "baidu.location.lat";
    public static final String PROP_LONGITUDE = "baidu.location.lon";
    public static final String PROP_CITY = "baidu.location.city";
    public static final String PROP_CITY_CODE = "baidu.location.cityCode";
    public static final String PROP_LOC_TYPE = "baidu.location.locType";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private BDLocation lastFix;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(final BDLocationListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (started && lastFix != null) {
            final BDLocation fix = lastFix;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isStarted() && isRegistered(listener)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            });
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(readFix());
            }
        });
    }

    public synchronized void stop() {
        started = false;
    }

    private synchronized boolean isRegistered(BDLocationListener listener) {
        return listeners.contains(listener);
    }

    private void deliver(BDLocation fix) {
        List<BDLocationListener> targets;
        synchronized (this) {
            if (!started) {
                return;
            }
            lastFix = fix;
            targets = new ArrayList<>(listeners);
        }
        // A listener may stop the client or unregister itself while being told.
        for (BDLocationListener listener : targets) {
            if (isStarted() && isRegistered(listener)) {
                listener.onReceiveLocation(fix);
            }
        }
    }

    private static BDLocation readFix() {
        BDLocation location = new BDLocation();
        location.setLatitude(readDouble(PROP_LATITUDE, 39.915));
        location.setLongitude(readDouble(PROP_LONGITUDE, 116.404));
        location.setCity(System.getProperty(PROP_CITY, "北京市"));
        location.setCityCode(System.getProperty(PROP_CITY_CODE, "131"));
        location.setLocType((int) readDouble(PROP_LOC_TYPE, BDLocation.TypeNetWorkLocation));
        return location;
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
