/*
 * Sends the registration and password-reset requests through APIService and turns each outcome
 * into View calls. Each request shows the loading view first and hides it on every callback path.
 * A successful registration stores the returned login info in UserManager. A successful reset logs
 * the user out.
 */
package com.brivezo.cias.cms.theater.user.newpassword

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class NewPasswordPresenter @Inject constructor(
        mAPIService: APIService,
        mNewPasswordView: NewPasswordContract.View
) : NewPasswordContract.Presenter {

    private val apiService = mAPIService
    private val view: NewPasswordContract.View = mNewPasswordView

    override fun register(mobile: String, verificationCode: String, password: String) {
        view.showLoadingView()
        apiService.register(mobile, verificationCode, password, object : SimpleResponseListener<LoginResponse>() {
            override fun onSuccess(loginResponse: LoginResponse?) {
                // A success with no body is treated as a registration failure, and no login info
                // is stored.
                if (loginResponse != null) {
                    UserManager.setLoginInfo(loginResponse)
                    view.showRegisterSuccess()
                } else {
                    view.showRegisterFailure("用户信息获取失败")
                }
                // Here the loading view is hidden after the result message, while the other
                // callbacks hide it first.
                view.hideLoadingView()
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.hideLoadingView()
                view.showLoadingError(errorCode, error)
            }
        })
    }

    override fun resetPassword(mobile: String, verificationCode: String, password: String) {
        view.showLoadingView()
        apiService.resetpwd(mobile, verificationCode, password, object : SimpleResponseListener<Void>() {
            override fun onSuccess(result: Void?) {
                view.hideLoadingView()
                // Clears the current session before the view reports success and closes.
                UserManager.logout()
                view.showResetPasswordSuccess()
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.hideLoadingView()
                view.showLoadingError(errorCode, error)
            }
        })
    }
}
