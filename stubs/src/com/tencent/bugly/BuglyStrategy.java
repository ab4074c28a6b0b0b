// Stand-in for Tencent Bugly (com.tencent.bugly). The real SDK sends device and crash data to
// Bugly's servers at init, which this sandbox forbids, so a plain stand-in keeps the settings and
// sends nothing. Settings handed to Bugly.init.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
