package com.brivezo.payment.wxpay;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.brivezo.lib.payment.R;
import com.brivezo.payment.Payer;
import com.brivezo.payment.PaymentLogger;
import com.brivezo.payment.PaymentMethods;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @desc [微信支付实现]
 * pay() receives the server's payUrl: the WeChat pay parameters (appid, partnerid, prepayid,
 * package, noncestr, timestamp, sign), either as a JSON object or as a query string. The result
 * comes back through the WeChat app to {@link WXPayHandlerActivity}, which hands it to the payer
 * that sent the request.
 */
public class WXPayer extends Payer {

    private static final String DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * WeChat versions below this cannot pay.
     */
    private static final int MIN_PAY_SUPPORTED_API = 0x22000001;

    /**
     * The payer whose request is with the WeChat app. It stays reachable until the callback
     * activity delivers the response.
     */
    private static WXPayer pendingPayer;

    public WXPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

    @Override
    public void pay(String orderInfo) {
        Map<String, String> params = parseParams(orderInfo);
        if (params == null || TextUtils.isEmpty(params.get("prepayid"))) {
            PaymentLogger.w("kkz.pay.WXPay", "invalid pay info: %s", String.valueOf(orderInfo));
            notifyFailure(mActivity.getString(R.string.pay_result_failure));
            return;
        }

        String appId = TextUtils.isEmpty(params.get("appid")) ? DEFAULT_APP_ID : params.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        api.registerApp(appId);

        // The support level is 0 when WeChat is not installed.
        int supportApi = api.getWXAppSupportAPI();
        if (supportApi <= 0) {
            notifyFailure(mActivity.getString(R.string.wxpay_need_install_wechat));
            return;
        }
        if (supportApi < MIN_PAY_SUPPORTED_API) {
            notifyFailure(mActivity.getString(R.string.wxpay_need_update_wechat));
            return;
        }

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");

        pendingPayer = this;
        if (!api.sendReq(req)) {
            pendingPayer = null;
            notifyFailure(mActivity.getString(R.string.pay_result_failure));
        }
    }

    /**
     * Called by {@link WXPayHandlerActivity} with the errCode of a pay response: 0 succeeded, -2
     * cancelled by the user, anything else failed. A response without a pending payer is dropped.
     */
    static void dispatchResult(int errCode) {
        WXPayer payer = pendingPayer;
        pendingPayer = null;
        if (payer == null) {
            PaymentLogger.w("kkz.pay.WXPay", "no pending payer for errCode %d", errCode);
            return;
        }
        PaymentLogger.i("kkz.pay.WXPay", "pay result errCode %d", errCode);
        if (errCode == 0) {
            if (payer.mOnPayListener != null) {
                payer.mOnPayListener.onPayPluginSucceed(payer.mPayment,
                        payer.mActivity.getString(R.string.pay_result_success));
            }
        } else if (errCode == -2) {
            if (payer.mOnPayListener != null) {
                payer.mOnPayListener.onPayCancel(payer.mPayment);
            }
        } else {
            payer.notifyFailure(payer.mActivity.getString(R.string.pay_result_failure));
        }
    }

    private void notifyFailure(String msg) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailure(mPayment, msg);
        }
    }

    private static Map<String, String> parseParams(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        String info = orderInfo.trim();
        if (info.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(info);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key.toLowerCase(), json.optString(key));
                }
            } catch (JSONException e) {
                return null;
            }
        } else {
            // A URL keeps its parameters after '?'; a bare query string is used as it is.
            int queryStart = info.indexOf('?');
            String query = queryStart >= 0 ? info.substring(queryStart + 1) : info;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq).toLowerCase(), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }
}
