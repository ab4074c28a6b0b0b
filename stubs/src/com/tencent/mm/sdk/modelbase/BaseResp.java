// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve (the
// served SDK is the other package com.tencent.mm.opensdk). The WeChat app's answer to a request.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    private static final String KEY_ERR_CODE = "wx_stand_in_resp_err_code";
    private static final String KEY_ERR_STR = "wx_stand_in_resp_err_str";
    private static final String KEY_TRANSACTION = "wx_stand_in_resp_transaction";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", errCode=" + errCode
                + ", errStr=" + errStr + ", transaction=" + transaction + "}";
    }
}
