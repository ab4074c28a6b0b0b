/*
 * The presenter requests a code or logs in with one, and reports each outcome through a success or
 * failure callback and the inherited loading-view methods.
 */
package com.brivezo.cias.cms.theater.user.login.lite

import com.brivezo.cias.cms.theater.app.BaseLoadingView

interface LiteLoginContract {

    interface View : BaseLoadingView {

        fun sendVerificationCodeSuccess(phoneNumber: String)

        fun sendVerificationCodeFailure(error: String)

        fun liteLoginSuccess()

        fun liteLoginFailure(error: String)
    }

    interface Presenter {

        fun sendVerificationCode(phoneNumber: String)

        fun loginWithVerification(phoneNumber: String, verificationCode: String)

    }
}
