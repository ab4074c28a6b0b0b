/*
 * Checks whether a mobile number may register and, if it may, requests a verification code before
 * sending the view to the verification page. checkUser shows loading, and the haveUser reply
 * decides the next step. A refundResult of 1 chains into requestVerifyCode, while any other value
 * or a null body hides loading and reports an error. The outcome of the code request is sorted by
 * status in onFinish, not in onFailure.
 */
package com.brivezo.cias.cms.theater.user.register

import com.brivezo.cias.cms.theater.common.datamodel.HaveUserResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.APIResponse
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class RegisterPresenter @Inject constructor(
        val mAPIService: APIService,
        val mRegisterView: RegisterContract.View) : RegisterContract.Presenter {

    override fun checkUser(mobile: String) {
        mRegisterView.showLoadingView()
        mAPIService.haveUser(mobile, object : SimpleResponseListener<HaveUserResponse>() {

            override fun onSuccess(haveUserResponse: HaveUserResponse?) {
                if (haveUserResponse != null) {
                    // Only a value of 1 continues, and loading stays shown across the second
                    // request.
                    if (haveUserResponse.refundResult == 1) {
                        requestVerifyCode(mobile)
                    } else {
                        mRegisterView.hideLoadingView()
                        mRegisterView.showError("该用户已经注册，可通过忘记密码重置密码")
                    }
                } else {
                    mRegisterView.hideLoadingView()
                    // A null body is reported with code 1000003, the same code used below for
                    // unexpected replies to the code request.
                    mRegisterView.showLoadingError(1000003, "数据返回为空..")
                }
            }

            override fun onFailure(code: Int, error: String?) {
                mRegisterView.hideLoadingView()
                mRegisterView.showLoadingError(code, error)
            }

        })
    }

    private fun requestVerifyCode(mobile: String) {
        mAPIService.getVerifyCode(mobile,
                1,
                object : SimpleResponseListener<Void>() {
                    // Success hides loading and passes the same mobile number to the view, which
                    // opens the verification page.
                    override fun onSuccess(aVoid: Void?) {
                        mRegisterView.hideLoadingView()
                        mRegisterView.showVerificationCodePage(mobile)
                    }

                    override fun onFailure(code: Int, error: String?) {
                    }

                    override fun onFinish(apiResponse: APIResponse?) {
                        // For status 0, hiding is left to onSuccess. A null response gives null !=
                        // 0, so loading is hidden here before the null branch reports the empty
                        // reply.
                        if (apiResponse?.status != 0) mRegisterView.hideLoadingView()
                        apiResponse?.let {
                            if (apiResponse.status == 0) {
                                // success is handled in onSuccess
                            } else if (apiResponse.status == 22){
                                mRegisterView.showError(apiResponse.error)
                            } else {
                                mRegisterView.showLoadingError(1000003,
                                        apiResponse.error ?: "未知错误" + apiResponse.status)
                            }
                        } ?: mRegisterView.showLoadingError(1000003, "数据返回为空..")
                    }
                });
    }

}
