/*
 * Exchanges a WeChat authorization code for an app login through the API and tells the view how it
 * went. wxLogin shows the loading view; the listener then stores the LoginResponse and reports
 * success, or, in onFinish, hides loading and sorts by status. Status 30009 turns the response
 * data into WXLoginData for account binding, any other non-zero status fails with the server's
 * error text, and status 0 is left to onSuccess.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat

import com.google.gson.Gson
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.APIResponse
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

/**
 * WXEntry presenter
 */
class WXEntryPresenter @Inject constructor(
        private val apiService: APIService,
        private val view: WXEntryContract.View) : WXEntryContract.Presenter {

    override fun wxLogin(code: String) {
        view.showLoadingView()
        apiService.weChatLogin(code, object : SimpleResponseListener<LoginResponse>() {
            override fun onSuccess(loginResponse: LoginResponse?) {
                if (loginResponse != null) {
                    UserManager.setLoginInfo(loginResponse)
                    view.loginSuccess()
                } else {
                    view.loginFailure("用户信息获取失败")
                }
            }

            override fun onFinish(apiResponse: APIResponse?) {
                view.hideLoadingView()
                // 30009: the WeChat account still has to be bound to a user
                if (apiResponse != null && apiResponse.status == 30009) {
                    // Gson returns null for null or empty input, which the branch below reports as
                    // a failure instead of binding.
                    val wxLogin = Gson().fromJson(apiResponse.data, WXLoginData::class.java)
                    if (wxLogin != null) {
                        view.bindUser(wxLogin)
                    } else {
                        view.loginFailure("微信信息获取失败")
                    }

                } else if (apiResponse?.status != 0) {
                    // Also reached when apiResponse is null, since null != 0; the view then gets
                    // an empty error string.
                    view.loginFailure(apiResponse?.error ?: "")
                }


            }

            override fun onFailure(errCode: Int, error: String?) {}

        })

    }

}
