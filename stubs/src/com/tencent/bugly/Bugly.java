// Stand-in for Tencent Bugly (com.tencent.bugly). The real SDK sends device and crash data to
// Bugly's servers at init, which this sandbox forbids, so a plain stand-in logs the settings and
// sends nothing.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Log.i("Bugly", "stand-in init, app id " + appId + ", channel "
                + (strategy == null ? null : strategy.getAppChannel()) + "; nothing is reported");
    }
}
