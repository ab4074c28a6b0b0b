/*
 * Runs the first step of a forget-password or reset-password flow: it takes a mobile number and
 * asks the presenter to check the user and send a verification code. The flow type is read from
 * the intent before the base activity is created. Dagger then injects a presenter that holds this
 * activity as its View. The presenter reports back through the View callbacks: loading shows or
 * hides a dialog, failures show a white snackbar plus the error background, and a sent code opens
 * the verification screen and closes this one.
 */
package com.brivezo.cias.cms.theater.user.reset.login

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.content.res.ResourcesCompat
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.background
import com.brivezo.cias.cms.theater.common.kotlin.textColor
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.user.mobile.BaseGetMobileActivity
import com.brivezo.cias.cms.theater.user.reset.DaggerResetPasswordComponent
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordContract
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordModule
import com.brivezo.cias.cms.theater.user.reset.ResetPasswordPresenter
import javax.inject.Inject
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeContract

/**
 * 登录重置密码第一步, 输入手机号.
 */
class LoginResetPasswordActivity : BaseGetMobileActivity(), ResetPasswordContract.View {

    @Inject
    lateinit var mPresenter: ResetPasswordPresenter
    // 1: 忘记密码, 2: 重置密码
    private var passwordType:Int = 2;

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that passwordType is already set if the base class asks
        // for the title during its own creation.
        loadPasswordType();
        super.onCreate(savedInstanceState)
        // Injection happens after super.onCreate. Touching mPresenter earlier would throw, since
        // it is lateinit. ResetPasswordModule(this) hands this activity to the presenter as its
        // View.
        DaggerResetPasswordComponent
                .builder()
                .appComponent((application as TheaterApp).appComponent)
                .resetPasswordModule(ResetPasswordModule(this))
                .build()
                .inject(this)
    }

    private fun loadPasswordType() {
        if (intent != null){
            // A missing extra yields 2. Values other than 1 or 2 are kept as they are and fall
            // through to the else branches below.
            passwordType = intent.getIntExtra("extra_password_type", 2);
        }
    }

    override fun getPageTitle(): CharSequence {
        // An unrecognised type gives an empty title rather than failing.
        when (passwordType){
            1 -> return getString(R.string.label_forget_pwd)
            2 -> return getString(R.string.title_reset_pwd)
            else -> return ""
        }

    }

    override fun getSubTitleSummary(): CharSequence {
        return ""
    }

    override fun getCommitButtonText(): CharSequence {
        return getString(R.string.next_step)
    }

    override fun getSubActionText(): CharSequence {
        return ""
    }

    override fun getSubTitle(): CharSequence {
        return getString(R.string.reset_pwd_phone_remind);
    }

    override fun onClickCommitButton() {
        val mobile = findViewById(R.id.edit_mobile) as TextInputEditText
        // Formatting is stripped from the typed number before it reaches the presenter, which
        // checks the user and sends the code.
        val inputMobile = TextUtil.PhoneNumberFormater.deformat(mobile.text.toString())
        mPresenter.checkUserAndSendVerificationCode(inputMobile)
    }

    override fun showLoadingView() {
        // The dialog is only shown while the activity is alive, yet hideLoadingView always calls
        // decShow, whether or not a dialog was shown.
        if (!isFinishing && !isDestroyed) {
            DefaultRequesterDialog.incShow(this)
        }
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // orEmpty turns a null error into an empty snackbar message.
        val snackbar = Snackbar.make(findViewById(R.id.lay_root), error.orEmpty(), Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null)).show()
        showErrorBackground()
    }

    override fun showMobileNumberError(error: String?) {
        val snackbar = Snackbar.make(findViewById(R.id.lay_root), error.orEmpty(), Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null)).show()
        // Unlike the other failure callbacks, this one also marks the mobile field itself as
        // wrong.
        showErrorMobileNumber()
        showErrorBackground()
    }

    override fun resetPasswordSuccess() {

    }

    override fun sendVerificationCodeFailure(error: String?) {
        val snackbar = Snackbar.make(findViewById(R.id.lay_root), error.orEmpty(), Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null)).show()
        showErrorBackground()
    }

    override fun resetPasswordFailure(error: String?) {
        val snackbar = Snackbar.make(findViewById(R.id.lay_root), error.orEmpty(), Snackbar.LENGTH_LONG)
        snackbar.background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null)).show()
        showErrorBackground()
    }

    /**
     * 发送验证码成功, 跳转到验证码输入界面.
     */
    override fun sendVerificationCodeSuccess(mobile: String) {
        // Any other type opens nothing, yet the page still closes below.
        when (passwordType){
            1 ->  ActivityRouter.gotoVerificationCode(this, mobile, VerificationCodeContract.FORGET_PASSWORD);
            2 -> ActivityRouter.gotoVerificationCode(this, mobile, VerificationCodeContract.RESET_PASSWORD)
        }
        // Closing this page keeps it out of the back stack, so Back from the code screen does not
        // return here.
        finish()
    }

    override fun getProgress(): Int {
        return 33
    }

    override fun onClickSubAction() {

    }
}
