/*
 * Pairs the account screen's click handler with its two navigation callbacks.
 */
package com.brivezo.cias.cms.theater.user.accout

interface AccountContract {
    interface Presenter {
        fun onResetPwdClicked()
    }

    interface View {
        fun showLogin()

        fun showResetPwd()
    }
}
