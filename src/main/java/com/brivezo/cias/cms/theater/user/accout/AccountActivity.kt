/*
 * Shows the account screen and sends taps on the reset-password row to AccoutPresenter, which
 * calls back into showLogin or showResetPwd depending on login state. On creation the
 * tv_label_no_set label is shown unless UserManager reports a logged-in user whose login info has
 * isHavePassword set.
 */
package com.brivezo.cias.cms.theater.user.accout

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.cms.theater.user.login.LoginActivity

class AccountActivity : BaseSimpleActionBarActivity(), AccountContract.View {
    private lateinit var mPresenter: AccountContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accout)
        ButterKnife.bind(this)
        // The presenter must exist before the click listener at the end of onCreate forwards taps
        // to it, and it keeps this activity as its view.
        mPresenter = AccoutPresenter(this)
        displayTitle(R.string.title_accout)

        // Being logged out and being logged in without a password both show the label; only a
        // logged-in user with a password hides it.
        if (UserManager.isLogin()) {
            val loginInfo: LoginResponse = UserManager.getLoginInfo()
            if (loginInfo.isHavePassword) {
                findViewById<TextView>(R.id.tv_label_no_set).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.tv_label_no_set).setVisibility(View.VISIBLE)
            }
        } else {
            findViewById<TextView>(R.id.tv_label_no_set).setVisibility(View.VISIBLE)
        }
        findViewById<ConstraintLayout>(R.id.lay_reset).setOnClickListener { mPresenter.onResetPwdClicked() }
    }

    override fun showLogin() {
        ActivityRouter.turnActivity(this, LoginActivity::class.java)
    }

    override fun showResetPwd() {
        ActivityRouter.gotoAccountResetPassword(this)
    }
}
