/*
 * Drives password reset through APIService and pushes each result back to the injected view.
 * Sending a code is chained: haveUser must pass before getVerifyCode runs, and the loading view
 * shown at the start stays up across both calls until one of them ends. resetPassword is a
 * separate single call that, on success, logs the current user out before telling the view.
 */
package com.brivezo.cias.cms.theater.user.reset

import com.brivezo.cias.cms.theater.common.datamodel.HaveUserResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.APIResponse
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class ResetPasswordPresenter @Inject
constructor(private val mAPIService: APIService,
            private val mResetPasswordView: ResetPasswordContract.View) : ResetPasswordContract.Presenter {

    override fun checkUserAndSendVerificationCode(mobile: String) {
        mResetPasswordView.showLoadingView()
        mAPIService.haveUser(mobile, object : SimpleResponseListener<HaveUserResponse>() {
            override fun onSuccess(haveUserResponse: HaveUserResponse?) {
                if (haveUserResponse != null) {
                    // A refundResult of 1 stops the flow with the unregistered-user message; any
                    // other value goes on to request the code, with the loading view still
                    // showing.
                    if (haveUserResponse.refundResult == 1) {
                        mResetPasswordView.hideLoadingView()
                        mResetPasswordView.showMobileNumberError("该用户还未注册，请检查您输入的账号")
                    } else {
                        sendVerificationCode(mobile)
                    }
                } else {
                    mResetPasswordView.hideLoadingView()
                    // A null body is reported through showLoadingError with the fixed code
                    // 1000003.
                    mResetPasswordView.showLoadingError(1000003, "数据返回为空..")
                }
            }

            override fun onFailure(code: Int, error: String?) {
                mResetPasswordView.hideLoadingView()
                mResetPasswordView.showLoadingError(code, error)
            }
        })
    }

    private fun sendVerificationCode(mobile: String) {
        mAPIService.getVerifyCode(mobile, 2, object : SimpleResponseListener<Void>() {
            override fun onSuccess(result: Void?) {
                mResetPasswordView.hideLoadingView()
                mResetPasswordView.sendVerificationCodeSuccess(mobile)
            }

            override fun onFinish(apiResponse: APIResponse?) {
                // Hides the loading view for any non-zero status, and also when apiResponse is
                // null, because the safe call then yields null, which is not 0. Status 0 is left
                // to onSuccess, which hides it itself.
                if (apiResponse?.status != 0) mResetPasswordView.hideLoadingView()
                if (apiResponse != null) {
                    if (apiResponse.status == 0) {
                        return
                    }

                    // Status 22 goes to the mobile-number error. Any other non-zero status goes to
                    // sendVerificationCodeFailure, using 未知错误 plus the status when no error text
                    // came back; for example, status 5 gives 未知错误5.
                    if (apiResponse.status == 22) {
                        mResetPasswordView.showMobileNumberError(apiResponse.error)
                    } else {
                        mResetPasswordView.sendVerificationCodeFailure(if (!(apiResponse.error == null)) {
                            apiResponse.error
                        } else {
                            "未知错误" + apiResponse.status
                        })
                    }
                } else {
                    mResetPasswordView.sendVerificationCodeFailure("数据返回为空..")
                }
            }

            override fun onFailure(code: Int, error: String?) {

            }
        })
    }

    override fun resetPassword(mobile: String, newPassword: String, verificationCode: String) {
        mResetPasswordView.showLoadingView()
        // The argument order differs from this method's own parameters: verificationCode is passed
        // before newPassword.
        mAPIService.resetpwd(mobile, verificationCode, newPassword, object : SimpleResponseListener<Void>() {
            override fun onSuccess(result: Void?) {
                UserManager.logout() // 密码修改成功后，注销当前用户
                mResetPasswordView.hideLoadingView()
                mResetPasswordView.resetPasswordSuccess()
            }

            override fun onFailure(code: Int, error: String?) {
                mResetPasswordView.hideLoadingView()
                mResetPasswordView.resetPasswordFailure(error)
            }
        })
    }
}
