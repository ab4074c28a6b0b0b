/*
 * Sends quick-login requests through APIService and reports the results to the injected view. Each
 * method shows the loading view before its request, hides it first in both callbacks, and then
 * calls the matching success or failure method.
 */
package com.brivezo.cias.cms.theater.user.login.lite

import com.brivezo.cias.cms.theater.common.FragmentScoped
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeContract

@FragmentScoped
class LiteLoginPresenter @Inject constructor(
    private val apiService: APIService,
    private val liteLoginView: LiteLoginContract.View
) : LiteLoginContract.Presenter {

    override fun sendVerificationCode(phoneNumber: String) {
        liteLoginView.showLoadingView()

        // The code is requested with the LITE_LOGIN type, and the phone number captured here is
        // handed back on success so the view can pass it on.
        apiService.getVerifyCode(phoneNumber, VerificationCodeContract.LITE_LOGIN, object : SimpleResponseListener<Void>() {
            override fun onSuccess(event: Void?) {
                liteLoginView.hideLoadingView()

                liteLoginView.sendVerificationCodeSuccess(phoneNumber)
            }

            override fun onFailure(errorCode: Int, error: String?) {

                liteLoginView.hideLoadingView()
                liteLoginView.sendVerificationCodeFailure(error.toString())
            }
        })

    }

    override fun loginWithVerification(phoneNumber: String, verificationCode: String) {
        liteLoginView.showLoadingView()
        apiService.liteLogin(phoneNumber, verificationCode, object : SimpleResponseListener<LoginResponse>() {
            override fun onSuccess(loginResponse: LoginResponse?) {
                liteLoginView.hideLoadingView()
                // A successful call with no body counts as a failure; only a non-null response is
                // stored in UserManager, and this happens before liteLoginSuccess, so the login
                // state is set before the view reacts.
                if (loginResponse != null) {
                    UserManager.setLoginInfo(loginResponse)
                    liteLoginView.liteLoginSuccess()
                } else {
                    liteLoginView.liteLoginFailure("获取用户信息失败")
                }

            }

            override fun onFailure(errorCode: Int, error: String?) {
                liteLoginView.hideLoadingView()
                liteLoginView.liteLoginFailure(error.toString())
            }

        })

    }
}
