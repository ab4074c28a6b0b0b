/*
 * Picks the reset-password screen for logged-in users and the login screen otherwise, checking
 * UserManager again on every click.
 */
package com.brivezo.cias.cms.theater.user.accout

import com.brivezo.cias.cms.theater.user.UserManager

class AccoutPresenter(private val mView: AccountContract.View) :
    AccountContract.Presenter {

    override fun onResetPwdClicked() {
        if (UserManager.isLogin()) {
            mView.showResetPwd()
        } else {
            mView.showLogin()
        }
    }
}
