// Stand-in for the Umeng common SDK (com.umeng.commonsdk). The real SDK sends device data to
// Umeng's servers at init, which this sandbox forbids, so a plain stand-in logs the channel and
// sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "stand-in init, channel " + channel + "; nothing is sent");
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
