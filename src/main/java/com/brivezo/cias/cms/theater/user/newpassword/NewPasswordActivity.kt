/*
 * Screen where the user sets a new password for registration, a forgotten password or a password
 * reset, with the flow chosen by an intent extra. onCreate injects the presenter and reads the
 * mobile number, verification code and type. setupViews then sets the labels and the commit action
 * for that type. The presenter reports back through the View methods to show a loading dialog, an
 * error or success. Success shows a toast and finishes the activity.
 */
package com.brivezo.cias.cms.theater.user.newpassword

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.SimpleTextWatcher
import com.brivezo.cias.cms.theater.common.kotlin.background
import com.brivezo.cias.cms.theater.common.kotlin.textColor
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordContract.Companion.FORGET_PASSWORD
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordContract.Companion.REGISTER_USER
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordContract.Companion.RESET_PASSWORD
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordContract.NewPasswordType

import kotlinx.android.synthetic.main.activity_new_password.*

import javax.inject.Inject

class NewPasswordActivity : BaseActivity(), NewPasswordContract.View {

    /**
     * Set by initDependenciesAndArgs, which runs before any listener that uses it is attached.
     */
    @Inject lateinit var mPresenter: NewPasswordPresenter

    private lateinit var mMobile: String
    private lateinit var mVerificationCode: String
    /**
     * Falls back to REGISTER_USER when the intent has no type extra. setupViews branches on it, so
     * it must be read before views are set up.
     */
    @NewPasswordType private var passwordType = REGISTER_USER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_password)

        // Must run before setupViews, whose branch depends on passwordType and whose click
        // handlers use mPresenter, mMobile and mVerificationCode.
        initDependenciesAndArgs()

        setupViews()
    }

    private fun setupViews() {
        // FORGET_PASSWORD and RESET_PASSWORD both call resetPassword with the same arguments and
        // differ only in the title text. A value outside the three constants leaves the labels and
        // the commit click handler unset.
        when(passwordType) {
            REGISTER_USER -> {
                text_title.text = getString(R.string.label_register_text)
                btn_commit.text = getString(R.string.label_register_text)
                text_reminder.text = getString(R.string.pwd_remind_create)
                btn_commit.setOnClickListener {
                    val pwd = edit_password.text.toString()
                    mPresenter.register(mMobile, mVerificationCode, pwd)
                }
            }
            FORGET_PASSWORD -> {
                text_title.text = getString(R.string.label_forget_pwd)
                btn_commit.text = getString(R.string.label_reset_pwd)
                text_reminder.text = getString(R.string.pwd_remind_update)
                btn_commit.setOnClickListener {
                    val pwd = edit_password.text.toString()
                    mPresenter.resetPassword(mMobile, mVerificationCode, pwd)
                }
            }
            RESET_PASSWORD -> {
                text_title.text = getString(R.string.label_reset_pwd)
                btn_commit.text = getString(R.string.label_reset_pwd)
                text_reminder.text = getString(R.string.pwd_remind_update)
                btn_commit.setOnClickListener {
                    val pwd = edit_password.text.toString()
                    mPresenter.resetPassword(mMobile, mVerificationCode, pwd)
                }
            }
        }

        // Commit is enabled only for at least 8 characters that are not all whitespace. "abc1234"
        // (7 characters) stays disabled, eight spaces stay disabled because isNullOrBlank is true,
        // and "abcd1234" enables it. The rule applies only after the first edit; before that the
        // layout decides the enabled state.
        edit_password.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btn_commit.isEnabled = !s.isNullOrBlank() && (s?.length ?: 0) >= 8
            }
        })

        // The EditText tag records whether the password is currently shown. A null tag counts as
        // hidden, so the first tap reveals the password.
        iv_password_toggle.setOnClickListener {
            // Changing inputType can move the caret, so its position is saved here and restored
            // after the switch.
            val cursor = edit_password.selectionStart
            if (edit_password.tag as? Boolean == true){
                iv_password_toggle.setImageResource(R.drawable.password_unview)
                // text | textPassword
                edit_password.inputType = 129
                edit_password.tag = false
            }else{
                iv_password_toggle.setImageResource(R.drawable.password_view)
                // text | textVisiblePassword
                edit_password.inputType = 145
                edit_password.tag = true
            }
            edit_password.setSelection(cursor)
        }
        iv_close.setOnClickListener {
            // Called right after finish so that this screen slides out downward and the screen
            // beneath gets no enter animation.
            finish()
            overridePendingTransition(0, R.anim.slide_out_to_bottom)
        }

        // Uses the same minimum of 8 that the text watcher enforces, so the two must change
        // together.
        text_reminder_content.text = getString(R.string.pwd_remind_content).format(8)
        pb_code.progress = 100
    }

    private fun initDependenciesAndArgs() {
        DaggerNewPasswordComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .newPasswordModule(NewPasswordModule(this))
                .build()
                .inject(this)

        // Only the type has a default. The mobile number and verification code are passed as they
        // are to the presenter.
        if (intent != null) {
            passwordType = intent.getIntExtra("extra_password_type", REGISTER_USER)
            mMobile = intent.getStringExtra("extra_mobile")
            mVerificationCode = intent.getStringExtra("extra_verification")
        }
    }

    override fun showLoadingView() {
        // Skips the dialog when the activity is finishing or destroyed, because a dialog cannot be
        // attached to a window that is going away.
        if (!isFinishing && !isDestroyed) {
            DefaultRequesterDialog.incShow(this)
        }
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // A null message becomes empty Snackbar text. Network failures of both presenter requests
        // are reported here.
        Snackbar.make(layout_root, error ?: "", Snackbar.LENGTH_LONG)
                .background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
    }

    override fun showRegisterSuccess() {
        // Uses the application context because the activity finishes immediately afterwards.
        ToastUtil.showShort(applicationContext, R.string.register_success)
        finish()
    }

    override fun showRegisterFailure(error: String) {
        Snackbar.make(layout_root, error, Snackbar.LENGTH_LONG)
                .background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
    }

    override fun showResetPasswordSuccess() {
        // The presenter has already called UserManager.logout before this point.
        ToastUtil.showShort(applicationContext, R.string.login_again)
        finish()
    }

    override fun showResetPasswordFailure(error: String) {
        Snackbar.make(layout_root, error, Snackbar.LENGTH_LONG)
                .background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
    }
}
