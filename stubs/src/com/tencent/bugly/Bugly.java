// Stand-in for Tencent Bugly (com.tencent.bugly). The real SDK sends device and crash data to
// Bugly's servers at init, which this sandbox forbids, so a plain stand-in keeps the settings and
// sends nothing.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private static volatile boolean initialized;
    private static volatile String appId;
    private static volatile BuglyStrategy strategy;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
        Bugly.strategy = strategy;
        initialized = true;
        Log.i("Bugly", "stand-in init, app id " + appId + ", channel "
                + (strategy == null ? null : strategy.getAppChannel()) + "; nothing is reported");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
