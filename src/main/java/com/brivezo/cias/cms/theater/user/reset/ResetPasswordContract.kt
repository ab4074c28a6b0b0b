/*
 * Declares a two-step reset contract: the presenter first checks the mobile and sends a code, then
 * resets the password with that code, and reports each outcome to the view through one of its
 * callbacks.
 */
package com.brivezo.cias.cms.theater.user.reset

import android.support.annotation.IntDef

import com.brivezo.cias.cms.theater.app.BaseLoadingView

interface ResetPasswordContract {

    /**
     * Limits an annotated Int to FORGET_PASSWORD or RESET_PASSWORD from the companion object
     * below.
     */
    @IntDef(FORGET_PASSWORD, RESET_PASSWORD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ResetPasswordType

    interface Presenter {
        fun checkUserAndSendVerificationCode(mobile: String)

        fun resetPassword(mobile: String, newPassword: String, verificationCode: String)
    }

    interface View : BaseLoadingView {

        fun sendVerificationCodeSuccess(mobile: String)

        fun resetPasswordSuccess()

        fun showMobileNumberError(error: String?)

        fun sendVerificationCodeFailure(error: String?)

        fun resetPasswordFailure(error: String?)
    }

    companion object {

        const val FORGET_PASSWORD = 1
        const val RESET_PASSWORD = 2
    }
}
