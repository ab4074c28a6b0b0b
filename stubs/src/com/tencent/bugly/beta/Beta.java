// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta). The real SDK asks Bugly's
// servers for new versions, which this sandbox forbids; this plain stand-in keeps the settings and
// never finds an upgrade.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Beta {

    public static int upgradeDialogLayoutId;
    public static boolean autoCheckUpgrade = true;
    public static boolean showInterruptedStrategy = true;
    public static final List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static int largeIconId;
    public static int smallIconId;

    private Beta() {
    }

    /**
     * Finds no new version: no upgrade server is reached.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Beta", "stand-in upgrade check: no upgrade");
    }
}
