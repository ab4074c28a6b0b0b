/*
 * Starts WeChat sign-in: the SDK client is created and registered on construction, and login sends
 * an authorization request for the user-info scope. The reply is checked in BaseWXEntryActivity,
 * not here.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat

import android.content.Context
import com.brivezo.cias.cms.theater.common.thirdLogin.ILogin
import com.tencent.mm.sdk.modelmsg.SendAuth
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.WXAPIFactory

class WXLogin(private val context: Context) : ILogin {

    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)


    init {
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun login() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // BaseWXEntryActivity rejects an OK reply whose state differs from the package name, so
        // this value must stay in step with that check.
        req.state = context.packageName
        wxApi.sendReq(req)
    }



}
