// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve (the
// served SDK is the other package com.tencent.mm.opensdk). A sign-in and billing stand-in: no
// WeChat app is reached. It reports WeChat as not installed and sendReq delivers nothing, unless a
// test says otherwise through the static *ForTest hooks: setWXAppForTest makes WeChat installed,
// and setNextResponseForTest gives the answer the next sendReq hands back. The answer comes back
// the way the WeChat app sends it: as an Intent started at <package>.wxapi.WXEntryActivity
// (WXPayEntryActivity for a payment), which that activity passes to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {

    static final String EXTRA_RESP_TYPE = "wx_stand_in_resp_type";

    private static volatile boolean installed;
    private static volatile int supportApi;
    private static volatile BaseResp nextResponse;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    /**
     * Test hook: whether WeChat counts as installed, and the API level it reports (0 when not).
     */
    public static void setWXAppForTest(boolean isInstalled, int apiLevel) {
        installed = isInstalled;
        supportApi = isInstalled ? apiLevel : 0;
    }

    /**
     * Test hook: the answer the next sendReq delivers (once); null delivers nothing. A missing
     * transaction, and a missing SendAuth state, are copied from the request as WeChat does.
     */
    public static void setNextResponseForTest(BaseResp resp) {
        nextResponse = resp;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            Bundle extras = intent.getExtras();
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_UNKNOWN)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp(extras);
                    break;
                default:
                    return false;
            }
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public int getWXAppSupportAPI() {
            return installed ? supportApi : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed || req == null || !req.checkArgs()) {
                return false;
            }
            BaseResp resp = nextResponse;
            nextResponse = null;
            if (resp == null) {
                return true;
            }
            if (resp.transaction == null) {
                resp.transaction = req.transaction;
            }
            if (resp instanceof SendAuth.Resp && req instanceof SendAuth.Req
                    && ((SendAuth.Resp) resp).state == null) {
                ((SendAuth.Resp) resp).state = ((SendAuth.Req) req).state;
            }
            String pkg = context.getPackageName();
            String target = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
                    ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + target));
            intent.putExtras(bundle);
            intent.putExtra(EXTRA_RESP_TYPE, resp.getType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }
    }
}
