// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve (the
// served SDK is the other package com.tencent.mm.opensdk). Command types of requests/responses.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_UNKNOWN = 0;
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
