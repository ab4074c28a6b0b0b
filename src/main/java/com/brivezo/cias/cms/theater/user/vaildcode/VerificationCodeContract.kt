package com.brivezo.cias.cms.theater.user.vaildcode

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData

/**
 * Links the SMS code screen to its presenter. Every request outcome comes back to the View through
 * one of the callbacks below.
 */
interface VerificationCodeContract {

    interface View : BaseLoadingView {
        /**
         * 验证码发送成功
         */
        fun sendSuccess()

        /**
         * 验证码发送失败
         * @param error
         */
        fun sendFailure(error: String?)

        /**
         * 验证码校验成功
         * @param verificationCode
         */
        fun checkCodeSuccess(verificationCode: String)

        /**
         * 验证码校验失败
         * @param error
         */
        fun checkCodeFailure(error: String?)

        /**
         * 微信注册成功
         */
        fun weChatRegisterSuccess()

        /**
         * 微信注册失败
         * @param error
         */
        fun weChatRegisterError(error: String)

        /**
         * 登录成功
         */
        fun liteLoginSuccess()

        /**
         * 登录失败
         * @param error
         */
        fun liteLoginFailure(error: String?)

        /**
         * 显示倒计时
         * @param time
         */
        fun downTime(time: Long)

        /**
         * 倒计时结束
         */
        fun downTimeFinish()

    }

    /**
     * Each request method shows the loading view first and hides it again on success or failure.
     */
    interface Presenter {

        /**
         * 发送验证码
         * @param mobile
         * @param type
         */
        fun sendVerificationCode(mobile: String, @VerificationCode type: Int)

        /**
         * 启动定时器
         */
        fun startDownTimer()

        /**
         * 校验验证码
         * @param mobile 手机号
         * @param verificationCode 验证码
         * @param type 类型
         */
        fun checkVerificationCode(mobile: String, verificationCode: String, @VerificationCode type: Int)

        /**
         * 微信注册
         * @param mobile 手机号
         * @param verificationCode 验证码
         * @param wxLoginData 微信登录数据
         */
        fun weChatRegister(mobile: String, verificationCode: String, wxLoginData: WXLoginData)

        /**
         * 登录
         * @param mobile 手机号
         * @param verificationCode 验证码
         */
        fun liteLogin(mobile: String, verificationCode: String)

        /**
         * Ticks are shown only after resume and before the next pause.
         */
        fun resume()

        fun pause()

        /**
         * Stops the countdown so it no longer calls back into the View.
         */
        fun destroy()

    }

    /**
     * These values are passed as the type argument of getVerifyCode and validUserMessage exactly
     * as written.
     */
    companion object {
        /**
         * 注册用户时发送的验证码
         */
        const val REGISTER_USER = 1

        /**
         * 忘记密码时需要发送验证码
         */
        const val FORGET_PASSWORD = 2

        /**
         * 忘记密码后,重新填写的验证码
         */
        const val RESET_PASSWORD = 3

        /**
         * 第三方登录需要发送验证码
         */
        const val LITE_LOGIN = 16
    }

    /**
     * This annotation lists no allowed values, so the compiler does not limit the type argument to
     * the constants above.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VerificationCode
}
