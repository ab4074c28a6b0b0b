// Stand-in for the Umeng common SDK (com.umeng.commonsdk). The real SDK sends device data to
// Umeng's servers at init, which this sandbox forbids, so a plain stand-in keeps the settings and
// sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean logEnabled;
    private static volatile boolean encryptEnabled;
    private static volatile String channel;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "stand-in init, channel " + channel + "; nothing is sent");
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
