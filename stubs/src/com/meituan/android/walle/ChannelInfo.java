// Stand-in for Walle (com.meituan.android.walle), which Maven Central does not serve.
// The channel name and extra values written into an APK's signing block.
package com.meituan.android.walle;

import java.util.Collections;
import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo == null ? Collections.<String, String>emptyMap() : extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
