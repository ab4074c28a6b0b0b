/*
 * Reset screen for the logged-in user, reached from the account side. The code is sent to the
 * stored login phone number, and the new password is confirmed against the mobile the presenter
 * reported as sent. onCreate builds the Dagger graph before wiring listeners, so mPresenter is
 * ready for the first click. Two text watchers gate the confirm button, and a 60-second
 * CodeCountDownTimer throttles resends; onDestroy cancels it.
 */
package com.brivezo.cias.cms.theater.user.reset.account

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable

import butterknife.ButterKnife

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.SimpleTextWatcher
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.main.TabLoaderImpl
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.cms.theater.user.reset.DaggerResetPasswordComponent
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordContract
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordModule
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_account_reset.*

import timber.log.Timber

/**
 * 我的账户-重置密码Activity
 */
class AccountResetPasswordActivity : BaseSimpleActionBarActivity(), ResetPasswordContract.View {
    @Inject
    lateinit var mPresenter: ResetPasswordPresenter

    /**
     * Read from UserManager once, on first use; when it is null, the send button does nothing.
     */
    private val user: LoginResponse? by lazy {
        UserManager.getLoginInfo()
    }
    /**
     * Set only by sendVerificationCodeSuccess; until then, confirm clicks are ignored.
     */
    private var sendSuccessMobile: String? = null
    private var codeCountDownTimer: CodeCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_reset)
        ButterKnife.bind(this)
        // Must run before any listener can fire, since reading the lateinit mPresenter before
        // injection throws.
        DaggerResetPasswordComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .resetPasswordModule(ResetPasswordModule(this))
                .build()
                .inject(this)

        btn_send_verification_code.setOnClickListener {
            if (user != null) {
                mPresenter.checkUserAndSendVerificationCode(user!!.phoneNumber)
                // The button is disabled and the countdown restarted on the click itself, before
                // the server answers, so even a failed send waits out the 60 seconds.
                btn_send_verification_code.isEnabled = false
                codeCountDownTimer?.cancel()
                codeCountDownTimer = CodeCountDownTimer()
                codeCountDownTimer?.start()
            }
        }

        btn_confirm.setOnClickListener {
            if (sendSuccessMobile != null) {
                val newPwd = edit_new_password.text.toString()
                val verificationCode = edit_code.text.toString()
                mPresenter.resetPassword(sendSuccessMobile!!, newPwd, verificationCode)
            }
        }

        edit_new_password.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Both watchers apply the same rule: the password needs at least 8 characters and
                // the code at least 6. For example, password abcdefgh with code 12345 leaves
                // confirm disabled until a sixth digit is typed. The blank check applies only to
                // the field just edited.
                btn_confirm.isEnabled = ((editable != null) && !editable.isBlank() && editable.length >= 8
                        && edit_code.text.length >= 6)
            }
        })
        edit_code.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                btn_confirm.isEnabled = ((editable != null) && !editable.isBlank() && editable.length >= 6
                        && edit_new_password.text.length >= 8)
            }
        })

        Timber.d(getString(R.string.title_reset_pwd))
        displayTitle(R.string.title_reset_pwd)
    }

    override fun sendVerificationCodeSuccess(mobile: String) {
        this.sendSuccessMobile = mobile
    }

    override fun resetPasswordSuccess() {
        // 重置成功后，返回主页
        ToastUtil.showLong(applicationContext, R.string.login_again)
        // Opens main on the mine tab and finishes this screen; by this point the presenter has
        // already logged the user out.
        ActivityRouter.gotoMain(this, TabLoaderImpl.TabType.mine)
        finish()
    }

    override fun showLoadingView() {
        // No dialog is shown for a finishing or destroyed activity, while hideLoadingView still
        // calls decShow unconditionally.
        if (!isFinishing && !isDestroyed) {
            DefaultRequesterDialog.incShow(this)
        }
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        ToastUtil.showShort(applicationContext, error)
    }

    override fun showMobileNumberError(error: String?) {
        ToastUtil.showShort(applicationContext, error)
    }

    override fun sendVerificationCodeFailure(error: String?) {
        ToastUtil.showShort(applicationContext, error)
    }

    override fun resetPasswordFailure(error: String?) {
        ToastUtil.showShort(applicationContext, error)
    }

    /**
     * Runs for 60 seconds and ticks each second; onTick shows the whole seconds left, so 45300 ms
     * shows 45.
     */
    inner class CodeCountDownTimer constructor() : CountDownTimer((60 * 1000).toLong(), 1000) {

        override fun onFinish() {
            btn_send_verification_code.isEnabled = true
            // Restores the 获取验证码 label and re-enables sending.
            btn_send_verification_code.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            btn_send_verification_code.text = (millisUntilFinished / 1000).toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they no longer touch this activity's views after it is destroyed.
        codeCountDownTimer?.cancel()
        codeCountDownTimer = null
    }
}
