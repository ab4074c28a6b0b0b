// Stand-in for Walle (com.meituan.android.walle), which Maven Central does not serve.
// The channel name written into an APK's signing block; WalleChannelReader finds none here.
package com.meituan.android.walle;

public class ChannelInfo {
    private String channel;

    public String getChannel() {
        return channel;
    }
}
