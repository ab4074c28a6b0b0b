/*
 * Receives WeChat's reply to a sign-in request and turns it into an app login. On creation the SDK
 * client is registered, the subclass supplies the presenter, and the launching intent goes to the
 * SDK, which calls back onResp; later intents arrive through onNewIntent. An authorization reply
 * whose state matches this app's package name and that carries a code is passed to the presenter,
 * which answers through the View callbacks. Each outcome callback (success, failure, bind)
 * unregisters the client and finishes the activity.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.tencent.mm.sdk.modelbase.BaseReq
import com.tencent.mm.sdk.modelbase.BaseResp
import com.tencent.mm.sdk.modelmsg.SendAuth
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler
import com.tencent.mm.sdk.openapi.WXAPIFactory
import timber.log.Timber

abstract class BaseWXEntryActivity : Activity(), WXEntryContract.View, IWXAPIEventHandler {
    private lateinit var presenter: WXEntryPresenter
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // Assigned before any intent is handed to the SDK, because an OK reply reaching
        // handleAuthResp uses it, and reading an unset lateinit throws.
        presenter = getWXEntryPresenter()
        if (intent != null) {
            wxApi.handleIntent(intent, this)
        }
    }

    override fun onResp(resp: BaseResp?) {
        Timber.d(resp.toString())
        if (resp != null) {
            handleBaseResp(resp)
        }
    }

    override fun onReq(req: BaseReq?) {
        Timber.d(req.toString())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest reply, not the one
        // the activity started with.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    private fun handleBaseResp(resp: BaseResp) {
        // Only type 1 replies that really are SendAuth.Resp go on; any other reply is logged in
        // onResp and otherwise ignored.
        when (resp.type) {
            // SendAuth command type
            1 ->
                if (resp is SendAuth.Resp) {
                    handleAuthResp(resp)
                }
        }

    }


    private fun handleAuthResp(resp: SendAuth.Resp) {

        // An OK response must carry the package name that WXLogin sends as state, and a code;
        // a foreign response, or one without a code, is rejected. Other errCodes are told apart.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && (resp.state != packageName || resp.code.isNullOrEmpty())) {
            loginFailure("授权失败")
            return
        }

        // Example: ERR_USER_CANCEL skips the check above and finishes with the cancel toast; an
        // errCode not listed here matches no branch, so nothing happens.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK ->
                presenter.wxLogin(resp.code)

            BaseResp.ErrCode.ERR_USER_CANCEL ->
                loginFailure("已取消")

            BaseResp.ErrCode.ERR_AUTH_DENIED ->
                loginFailure("授权拒绝")

            BaseResp.ErrCode.ERR_UNSUPPORT ->
                loginFailure("不支持的授权")

            BaseResp.ErrCode.ERR_SENT_FAILED ->
                loginFailure("授权失败")
        }


    }


    override fun showLoadingView() {
        // Showing the dialog is skipped on an activity that is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            DefaultRequesterDialog.incShow(this)
        }

    }

    override fun loginSuccess() {
        ToastUtil.showShort(applicationContext, "登录成功")
        wxApi.unregisterApp()
        finish()
    }

    override fun loginFailure(error: String) {
        ToastUtil.showShort(applicationContext, error)
        wxApi.unregisterApp()
        finish()
    }

    override fun bindUser(wxLogin: WXLoginData) {
        ActivityRouter.gotoRegisterWithWXLoginData(this, wxLogin)
        wxApi.unregisterApp()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 10000, RESULT_OK counts as a completed login and any other result code
        // as an unbound account; other request codes just close the activity.
        if (requestCode == 10000) {
            when (resultCode) {
                RESULT_OK -> loginSuccess()
                else      -> loginFailure("未绑定账号")
            }
        } else {
            finish()
        }
    }


    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()

    }

    override fun showLoadingError(code: Int, error: String?) {
        // Only toasts the error; unlike loginFailure it neither unregisters nor finishes.
        ToastUtil.showShort(applicationContext, error)
    }


    /**
     * 生成WXEntryPresenter
     *
     * @return presenter
     */
    abstract fun getWXEntryPresenter(): WXEntryPresenter

}
