// Stand-in for Walle (com.meituan.android.walle), which Maven Central does not serve.
// Plain stand-in: an app built here carries no Walle channel block, so there is no channel info.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return null: no channel info is written into this build
     */
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
