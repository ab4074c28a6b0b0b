/*
 * Pairs the register screen's view callbacks, including the loading callbacks from
 * BaseLoadingView, with the presenter's single mobile number check.
 */
package com.brivezo.cias.cms.theater.user.register

import com.brivezo.cias.cms.theater.app.BaseLoadingView

interface RegisterContract {
    interface View : BaseLoadingView {
        /**
         * 显示错误
         */
        fun showError(error: String?)

        /**
         * 显示验证码界面
         */
        fun showVerificationCodePage(mobile: String)
    }

    interface Presenter {
        fun checkUser(mobile: String)
    }
}
