// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve (the
// served SDK is the other package com.tencent.mm.opensdk). A request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Sent back unchanged in the response. */
    public String transaction;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", transaction=" + transaction + "}";
    }
}
