/*
 * Defines the contract between the new-password screen and its presenter. The two presenter
 * operations take the same mobile, verification code and password arguments. Results come back
 * through the View's success and failure callbacks and the inherited loading methods.
 */
package com.brivezo.cias.cms.theater.user.newpassword

import android.support.annotation.IntDef

import com.brivezo.cias.cms.theater.app.BaseLoadingView

interface NewPasswordContract {

    interface View : BaseLoadingView {
        fun showRegisterSuccess()
        fun showRegisterFailure(error: String)
        fun showResetPasswordSuccess()
        fun showResetPasswordFailure(error: String)
    }

    interface Presenter {
        fun register(mobile: String, verificationCode: String, password: String)
        fun resetPassword(mobile: String, verificationCode: String, password: String)
    }

    /**
     * Restricts the password-type int, which is passed as an intent extra, to the three companion
     * constants.
     */
    @IntDef(REGISTER_USER, FORGET_PASSWORD, RESET_PASSWORD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class NewPasswordType

    companion object {
        const val REGISTER_USER = 1
        const val FORGET_PASSWORD = 2
        const val RESET_PASSWORD = 3
    }
}
