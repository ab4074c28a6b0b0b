// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly.crashreport). The real SDK sends
// crash data to Bugly's servers, which this sandbox forbids; this plain stand-in only holds the
// user strategy handed to Bugly.init.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public final class CrashReport {

    private CrashReport() {
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
