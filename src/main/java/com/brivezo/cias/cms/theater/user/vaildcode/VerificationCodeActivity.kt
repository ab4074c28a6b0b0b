/*
 * Runs the screen where the user types the six-digit code sent to a mobile number, for one of
 * several flows chosen by a type extra. onCreate injects the presenter first, then reads the
 * extras, then sets up the views, and this order matters: listeners call mPresenter, and initViews
 * reads mMobile and mType at once. mMobile, mType and mWXLoginData are shared by every handler.
 * The type decides the title, button text and progress value, which presenter call the submit
 * button makes, and where back and success navigate. The presenter does the network work and
 * answers through the View callbacks below.
 */
package com.brivezo.cias.cms.theater.user.vaildcode

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.SimpleTextWatcher
import com.brivezo.cias.cms.theater.common.kotlin.background
import com.brivezo.cias.cms.theater.common.kotlin.textColor
import com.brivezo.cias.cms.theater.common.util.ToastUtil

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * 验证码
 */
class VerificationCodeActivity : BaseActivity(), VerificationCodeContract.View {
    /**
     * 接收数据
     */
    private lateinit var mMobile: String
    // 1: register, 2: forget password, 3: reset password, 16: quick login
    private var mType = 1
    /**
     * When present together with type 1, submit registers with this WeChat data instead of
     * checking the code, and back returns to the WeChat register screen.
     */
    private var mWXLoginData: WXLoginData? = null

    /**
     * Filled by Dagger in onCreate; any listener or lifecycle hook that runs before injection
     * would hit an uninitialized property.
     */
    @Inject lateinit var mPresenter: VerificationCodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_code)

        // The component combines the app-wide component with a module built around this view, and
        // inject fills mPresenter.
        DaggerVerificationCodeComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .verificationCodeModule(VerificationCodeModule(this))
                .build()
                .inject(this)

        // Extras must be read before the views are set up, because initViews formats mMobile into
        // text and picks labels from mType.
        initIntentData()
        initViews()

    }

    /**
     * Each extra is read only if present, so a missing type keeps the default 1 and missing WeChat
     * data stays null; the mobile extra has no default and is required, since mMobile is lateinit
     * and is read right after this.
     */
    private fun initIntentData() {
        if (intent != null) {
            if (intent.hasExtra(ActivityRouter.EXTRA_MOBILE)) {
                mMobile = intent.getStringExtra(ActivityRouter.EXTRA_MOBILE)
            }
            if (intent.hasExtra("extra_verification_type")) {
                mType = intent.getIntExtra("extra_verification_type", 1)
            }
            if (intent.hasExtra("extra_wx_login")) {
                mWXLoginData = intent.getParcelableExtra("extra_wx_login")
            }
        }
    }

    private fun initViews() {
        findViewById<AppCompatTextView>(R.id.tv_time_down).setOnClickListener {
            // Maps the screen type to the send type: 16 stays 16, 2 and 3 both become 2, and
            // anything else becomes 1; for example, a reset-password screen (3) resends with 2.
            val type = when (mType) {
                16 -> 16
                2,
                3 -> 2
                else -> 1
            }
            mPresenter.sendVerificationCode(mMobile, type)
        }
        // Posted to the root view, so it runs on the UI thread after the rest of the setup has
        // finished.
        findViewById<LinearLayout>(R.id.layout_root).post {
            // The code was sent by the previous screen: no resend until this first countdown ends.
            findViewById<AppCompatTextView>(R.id.tv_time_down).isClickable = false
            mPresenter.startDownTimer()
        }
        // Any touch clears the error background; returning false leaves the touch unconsumed, so
        // child views still receive it.
        findViewById<LinearLayout>(R.id.layout_root).setOnTouchListener { _, _ ->
            findViewById<LinearLayout>(R.id.layout_root).setBackgroundResource(R.color.user_msg_normal_bg)
            return@setOnTouchListener false
        }
        /*------------------------  提交验证码  -----------------------*/
        findViewById<AppCompatButton>(R.id.btn_commit).setOnClickListener {
            val code = findViewById<TextInputEditText>(R.id.edit_code).text.toString()
            val data = mWXLoginData
            // The local val lets the smart cast work on the mutable property. WeChat register
            // applies only to type 1 with data; 16 does a quick login; every other type checks the
            // code, with 2 and 3 sent as 2 and the rest as 1.
            if (data != null && mType == 1) {
                mPresenter.weChatRegister(mMobile, code, data)
            } else if (16 == mType) {
                mPresenter.liteLogin(mMobile, code)
            } else {
                val type = when (mType) {
                    2,
                    3 -> 2
                    else -> 1
                }
                mPresenter.checkVerificationCode(mMobile, code, type)
            }
        }
        // Progress is 66 when another screen (new password) follows and 100 when this screen ends
        // the flow; types not listed keep the layout's defaults.
        when (mType) {
            1 -> {
                if (mWXLoginData != null) {
                    findViewById<AppCompatButton>(R.id.btn_commit).text = getString(R.string.label_register_text)
                    findViewById<ProgressBar>(R.id.pb_code).progress = 100
                } else {
                    findViewById<AppCompatButton>(R.id.btn_commit).text = getString(R.string.next_step)
                    findViewById<ProgressBar>(R.id.pb_code).progress = 66
                }
                findViewById<AppCompatTextView>(R.id.text_title).text = getString(R.string.label_register_text)
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.text_title).text = getString(R.string.label_forget_pwd)
                findViewById<AppCompatButton>(R.id.btn_commit).text = getString(R.string.next_step)
                findViewById<ProgressBar>(R.id.pb_code).progress = 66
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.text_title).text = getString(R.string.label_reset_pwd)
                findViewById<AppCompatButton>(R.id.btn_commit).text = getString(R.string.next_step)
                findViewById<ProgressBar>(R.id.pb_code).progress = 66
            }
            16 -> {
                findViewById<AppCompatTextView>(R.id.text_title).text = getString(R.string.lite_login)
                findViewById<AppCompatButton>(R.id.btn_commit).text = getString(R.string.login)
                findViewById<ProgressBar>(R.id.pb_code).progress = 100
            }
        }
        // The digit count 6 shown here matches the exact length the text watcher requires.
        findViewById<TextView>(R.id.text_reminder).text = String.format(Locale.getDefault(), getString(R.string.verify_code_remind),
                6)
        findViewById<TextView>(R.id.text_reminder_content).text = String.format(Locale.getDefault(), getString(R.string.verify_code_remind_content), mMobile)
        findViewById<AppCompatTextView>(R.id.btn_back).setOnClickListener {
            goBack()
        }
        // Submit is enabled only for non-blank text of exactly 6 characters: "12345" leaves it
        // disabled, while "123456" enables it. Every edit also clears the error background.
        findViewById<TextInputEditText>(R.id.edit_code).addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(text: Editable?) {
                Timber.d(text?.toString() ?: "null")
                var len = 0
                if (text != null) {
                    len = text.length
                }
                val btn = findViewById<AppCompatButton>(R.id.btn_commit)
                btn.isEnabled = text != null && !text.isBlank() && len == 6
                findViewById<LinearLayout>(R.id.layout_root).setBackgroundResource(R.color.user_msg_normal_bg)
            }
        })
        // Close finishes without routing anywhere, unlike back, and slides the screen out to the
        // bottom.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
            overridePendingTransition(0, R.anim.user_slide_out_to_bottom)
        }
    }

    /**
     * Routes to the screen that started each flow: 2 opens reset password with 1 and 3 opens it
     * with 2. A type not listed here only finishes.
     */
    private fun goBack() {
        when (mType) {
            1 -> {
                if (mWXLoginData != null) {
                    ActivityRouter.gotoRegisterWithWXLoginData(this, mWXLoginData!!)
                } else {
                    ActivityRouter.gotoRegister(this)
                }
            }
            2 -> ActivityRouter.gotoLoginResetPassword(this, 1)
            3 -> ActivityRouter.gotoLoginResetPassword(this, 2)
            16 -> ActivityRouter.gotoLiteLogin(this)
        }
        finish()
        overridePendingTransition(R.anim.slide_in_right_activity, R.anim.slide_out_right_activity)
    }

    /**
     * The presenter lifecycle follows this activity's resume, pause and destroy.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.resume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
    }

    override fun showLoadingView() {
        // The guard keeps a dialog from being attached to an activity that is finishing or already
        // destroyed.
        if (!isFinishing && !isDestroyed) DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        showErrorBackground()
        // A null error becomes empty snackbar text; the snackbar is restyled with white background
        // and the major text color.
        val snackbar = Snackbar.make(findViewById<LinearLayout>(R.id.layout_root), error
                ?: "", Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
        findViewById<LinearLayout>(R.id.layout_root).setBackgroundResource(R.color.user_msg_error_bg)
    }

    override fun sendSuccess() {
        // After a resend succeeds, resend stays blocked and "59" is shown; downTime later
        // overwrites this text.
        findViewById<AppCompatTextView>(R.id.tv_time_down).isClickable = false
        findViewById<AppCompatTextView>(R.id.tv_time_down).text = "59"
    }

    override fun sendFailure(error: String?) {
        showErrorBackground()
        val snackbar = Snackbar.make(findViewById<LinearLayout>(R.id.layout_root), error
                ?: "", Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
        findViewById<LinearLayout>(R.id.layout_root).setBackgroundResource(R.color.user_msg_error_bg)
    }

    override fun downTime(time: Long) {
        // Shows the remaining time as a bare number.
        findViewById<AppCompatTextView>(R.id.tv_time_down).text = "$time"
    }

    override fun downTimeFinish() {
        // Only here does the countdown label become clickable again and switch to the resend text.
        findViewById<AppCompatTextView>(R.id.tv_time_down).isClickable = true
        findViewById<AppCompatTextView>(R.id.tv_time_down).text = getString(R.string.button_resend)
    }

    /**
     * Success and error both close the screen; only the toast text differs.
     */
    override fun weChatRegisterSuccess() {
        ToastUtil.showShort(applicationContext, R.string.register_success)
        finish()
    }

    override fun weChatRegisterError(error: String) {
        ToastUtil.showShort(applicationContext, error)
        finish()
    }

    override fun checkCodeSuccess(verificationCode: String) {
        when (mType) {
            // Passes the mobile number, the accepted code and the flow type to the new password
            // screen; type 16 matches no branch and only finishes.
            1 -> ActivityRouter.gotoNewPassword(this, mMobile, verificationCode, 1)
            2 -> ActivityRouter.gotoNewPassword(this, mMobile, verificationCode, 2)
            3 -> ActivityRouter.gotoNewPassword(this, mMobile, verificationCode, 3)
        }
        finish()
    }

    override fun liteLoginSuccess() {
        ToastUtil.showShort(applicationContext, "登录成功")
        finish()
    }

    override fun liteLoginFailure(error: String?) {
        // Unlike success, a failure keeps the screen open so the user can retry.
        ToastUtil.showShort(applicationContext, error)
    }

    override fun checkCodeFailure(error: String?) {
        // Unlike the other failure handlers, this sets the error background only through
        // showErrorBackground.
        showErrorBackground()
        val snackbar = Snackbar.make(findViewById<LinearLayout>(R.id.layout_root), error
                ?: "", Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
    }

    /**
     * The error color stays until a touch on the root or an edit of the code resets it to the
     * normal color.
     */
    private fun showErrorBackground() {
        findViewById<LinearLayout>(R.id.layout_root).setBackgroundResource(R.color.user_msg_error_bg)
    }
}
