/*
 * Leaves intent and response handling to WXPayHandlerActivity, and both overrides call the parent
 * first. onResp then adds a debug log after the parent has processed the response.
 */
package com.brivezo.cias.oscar.wxapi

import android.content.Intent
import android.util.Log

import com.brivezo.payment.wxpay.WXPayHandlerActivity
import com.tencent.mm.sdk.modelbase.BaseResp

/**
 * Desc: 微信支付回调页
 */
class WXPayEntryActivity : WXPayHandlerActivity() {

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onResp(resp: BaseResp) {
        super.onResp(resp)
        Log.d(TAG, "onResp: -------------- ")
    }
}
