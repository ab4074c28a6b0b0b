/*
 * Receives WeChat's callback intents, both on creation and on each new intent, and passes them to
 * the WeChat API, which then calls onReq or onResp. The errCode of a pay response goes to
 * WXPayer.dispatchResult, and any other response is only logged. In both cases the activity then
 * closes.
 */
package com.brivezo.payment.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivezo.payment.PaymentLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @desc 微信支付回调页的基类：应用包下的 wxapi.WXPayEntryActivity 继承它，WeChat 完成支付后启动该页，
 * 结果交给发起支付的 {@link WXPayer}，然后关闭。
 */
public class WXPayHandlerActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Command type of a pay response.
     */
    private static final int COMMAND_PAY_BY_WX = 5;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent makes later getIntent calls return this callback rather than
        // the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null && resp.getType() == COMMAND_PAY_BY_WX) {
            WXPayer.dispatchResult(resp.errCode);
        } else {
            PaymentLogger.w("kkz.pay.WXPay", "not a pay response: %s", String.valueOf(resp));
        }
        finish();
    }
}
