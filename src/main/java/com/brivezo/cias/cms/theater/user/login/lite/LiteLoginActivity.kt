/*
 * Quick-login screen that takes a mobile number and asks LiteLoginPresenter to send a verification
 * code to it. It supplies its texts and progress value to BaseGetMobileActivity through overrides
 * and handles that base class's commit and sub-action clicks. The presenter is injected by a
 * Dagger component that onCreate builds from the app component and from a LiteLoginModule wrapping
 * this activity as the view. When the code is sent, the screen opens verification-code entry
 * tagged LITE_LOGIN and closes; when sending fails, it shows a Snackbar and the error background.
 */
package com.brivezo.cias.cms.theater.user.login.lite

import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.widget.LinearLayout

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.user.mobile.BaseGetMobileActivity

import javax.inject.Inject

import android.os.Bundle
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeContract

/**
 * 快速登录页面
 */
class LiteLoginActivity : BaseGetMobileActivity(), LiteLoginContract.View {

    @Inject
    lateinit var mPresenter: LiteLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs after super.onCreate, so mPresenter can be used only once this chain has
        // run.
        DaggerLiteLoginComponent.builder()
            .appComponent((getApplication() as TheaterApp).getAppComponent())
            .liteLoginModule(LiteLoginModule(this))
            .build()
            .inject(this)
    }

    override fun getPageTitle(): CharSequence {
        return getString(R.string.lite_login_title)
    }

    override fun getSubTitle(): CharSequence {
        return getString(R.string.lite_login_reminder)
    }

    override fun getSubTitleSummary(): CharSequence {
        return ""
    }

    override fun getCommitButtonText(): CharSequence {
        return getString(R.string.next_step)
    }

    override fun getSubActionText(): CharSequence {
        return getString(R.string.login)
    }

    /**
     * Opens the regular login screen and closes this one.
     */
    override fun onClickSubAction() {
        ActivityRouter.gotoLogin(this)
        finish()

    }

    override fun onClickCommitButton() {
        // deformat strips the phone-number formatting from the edit_mobile text, so the presenter
        // gets the number without it.
        val mobile = TextUtil.PhoneNumberFormater.deformat(findViewById<TextInputEditText>(R.id.edit_mobile).getText().toString())//填写的手机号
        mPresenter.sendVerificationCode(mobile)

    }

    override fun getProgress(): Int {
        return 50
    }

    /**
     * The presenter calls this once per request and calls hideLoadingView once in each callback,
     * so incShow and decShow calls stay balanced.
     */
    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        Snackbar.make(findViewById<LinearLayout>(R.id.lay_root), error.toString(), Snackbar.LENGTH_SHORT).show()
        showErrorBackground()
    }

    /**
     * Passes the number on with LITE_LOGIN, the same type the presenter used to request the code,
     * then finishes so Back does not return here.
     */
    override fun sendVerificationCodeSuccess(phoneNumber: String) {
        ActivityRouter.gotoVerificationCode(this, phoneNumber, VerificationCodeContract.LITE_LOGIN)
        finish()
    }

    override fun sendVerificationCodeFailure(error: String) {
        Snackbar.make(findViewById<LinearLayout>(R.id.lay_root), error, Snackbar.LENGTH_SHORT).show()
        showErrorBackground()
    }


    override fun liteLoginSuccess() {

    }

    override fun liteLoginFailure(error: String) {

    }


}
