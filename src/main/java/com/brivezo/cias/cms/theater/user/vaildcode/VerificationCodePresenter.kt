/*
 * Drives the verification-code screen: each request shows the view's loading indicator, calls
 * APIService, then hides the loader and reports success or failure to the view. A successful send
 * starts a 60-second timer that ticks once a second. Ticks reach the view only while resume() is
 * more recent than pause(), but the finish is always forwarded. A successful WeChat registration
 * or lite login first stores the LoginResponse in UserManager and then notifies the view.
 * destroy() cancels the timer so that it stops calling the view after the screen goes away.
 */
package com.brivezo.cias.cms.theater.user.vaildcode

import android.os.CountDownTimer

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class VerificationCodePresenter @Inject
constructor(private val apiService: APIService, private val view: VerificationCodeContract.View) : VerificationCodeContract.Presenter {

    // Holds at most one timer: startDownTimer replaces it and destroy clears it.
    private var countDownTimer: CountDownTimer? = null
    // Gates tick delivery in dispatchDownTime. It starts false, so ticks arriving before the first
    // resume() are dropped.
    private var isResumed: Boolean = false
    private var isPaused: Boolean = false

    /**
     * 自定义定时器
     */
    class VerificationCodeTimer(private val presenter: VerificationCodePresenter) : CountDownTimer(60 * 1000, 1000) {

        override fun onFinish() {
            presenter.dispatchDownTimeFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,400 ms left is shown as 59.
            presenter.dispatchDownTime(millisUntilFinished / 1000)
        }
    }

    override fun sendVerificationCode(mobile: String, @VerificationCodeContract.VerificationCode type: Int) {
        view.showLoadingView()
        apiService.getVerifyCode(mobile, type, object : SimpleResponseListener<Void?>() {
            override fun onSuccess(data: Void?) {
                view.sendSuccess()
                // The countdown starts only after the server accepts the send. A failure leaves
                // any earlier timer running as it was.
                startDownTimer()
                view.hideLoadingView()
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.sendFailure(error)
                view.hideLoadingView()
            }
        })
    }

    override fun startDownTimer() {
        if (countDownTimer != null) {
            // Cancelling the previous timer after a resend keeps two timers from ticking into the
            // view at once.
            countDownTimer!!.cancel()
        }
        countDownTimer = VerificationCodeTimer(this)
        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
    }

    override fun checkVerificationCode(mobile: String, verificationCode: String, type: Int) {
        view.showLoadingView()
        apiService.validUserMessage(mobile, verificationCode, type, object : SimpleResponseListener<Void?>() {
            override fun onSuccess(data: Void?) {
                view.hideLoadingView()
                view.checkCodeSuccess(verificationCode)
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.hideLoadingView()
                view.checkCodeFailure(error)
            }
        })
    }

    override fun weChatRegister(mobile: String, verificationCode: String, wxLoginData: WXLoginData) {
        view.showLoadingView()
        apiService.wxRegister(mobile, verificationCode, wxLoginData, object : SimpleResponseListener<LoginResponse?>() {
            override fun onSuccess(loginResponse: LoginResponse?) {
                view.hideLoadingView()
                // A successful reply with no body is reported as a registration error, and no
                // login info is saved.
                if (loginResponse != null) {
                    UserManager.setLoginInfo(loginResponse)
                    view.weChatRegisterSuccess()
                } else {
                    view.weChatRegisterError("用户信息获取失败，请尝试重新登录")
                }
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.hideLoadingView()
                // Request failures go to the showLoadingError that View inherits from
                // BaseLoadingView, not to weChatRegisterError.
                view.showLoadingError(errorCode, error)
            }
        })
    }

    override fun liteLogin(mobile: String, verificationCode: String) {
        view.showLoadingView()
        apiService.liteLogin(mobile, verificationCode, object : SimpleResponseListener<LoginResponse?>() {
            override fun onSuccess(data: LoginResponse?) {
                view.hideLoadingView()
                if (data != null) {
                    UserManager.setLoginInfo(data)
                    view.liteLoginSuccess()
                } else {
                    // liteLoginFailure is used only for an empty body. Request failures take the
                    // showLoadingError path below.
                    view.liteLoginFailure("用户信息获取失败，请尝试重新登录")
                }
            }

            override fun onFailure(errorCode: Int, error: String?) {
                view.hideLoadingView()
                view.showLoadingError(errorCode, error)
            }
        })
    }

    private fun dispatchDownTime(time: Long) {
        // Ticks during a pause are dropped, not queued. After resume() the next tick shows the
        // real remaining time.
        if (isResumed) {
            view.downTime(time)
        }
    }

    private fun dispatchDownTimeFinish() {
        // Not gated by isResumed, so the view learns that the countdown ended even if it ended
        // while paused.
        view.downTimeFinish()
    }

    override fun resume() {
        isResumed = true
        isPaused = false
    }

    override fun pause() {
        isPaused = true
        isResumed = false
    }

    override fun destroy() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Nulling after cancel lets the next startDownTimer create a fresh timer without touching
        // the stopped one.
        countDownTimer = null
    }


}
