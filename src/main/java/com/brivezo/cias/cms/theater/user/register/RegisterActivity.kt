/*
 * Screen that starts both account registration and, when a WXLoginData extra is present, the
 * binding of a WeChat login to a mobile number. It reads that extra first, then Dagger injects a
 * RegisterPresenter that uses this activity as its view. The base class's hooks take the titles,
 * progress and the two button actions from here. The commit button sends the cleaned-up mobile
 * number to the presenter, which answers through the loading, error and showVerificationCodePage
 * methods. Both routes this page opens also finish it.
 */
package com.brivezo.cias.cms.theater.user.register

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.content.res.ResourcesCompat
import android.widget.LinearLayout

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.background
import com.brivezo.cias.cms.theater.common.kotlin.textColor
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.user.mobile.BaseGetMobileActivity

import javax.inject.Inject
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeContract

class RegisterActivity : BaseGetMobileActivity(), RegisterContract.View {

    @Inject lateinit var mPresenter: RegisterPresenter

    /**
     * Null means plain registration. A non-null value switches the title, progress, sub-action and
     * next page to the bind flow.
     */
    private var wxLoginData: WXLoginData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the extra before super.onCreate means wxLoginData is already set when the base
        // class's onCreate runs.
        loadWXLoginData()
        super.onCreate(savedInstanceState)

        // Injection fills mPresenter after the base setup has run. The presenter is first used
        // when the commit button is clicked.
        DaggerRegisterComponent
                .builder()
                .appComponent((application as TheaterApp).appComponent)
                .registerModule(RegisterModule(this))
                .build()
                .inject(this)
    }

    private fun loadWXLoginData() {
        // Without the extra, wxLoginData stays null and the page behaves as plain registration.
        if (intent != null && intent.hasExtra("extra_wx_login")) {
            wxLoginData = intent.getParcelableExtra<WXLoginData>("extra_wx_login")
        }
    }

    override fun getPageTitle(): CharSequence {
        return if (wxLoginData == null) getString(R.string.label_register_text)
        else getString(R.string.bind_user)
    }

    override fun getSubTitle(): CharSequence = getString(R.string.boot_no_account)

    override fun getSubTitleSummary(): CharSequence = ""

    override fun getCommitButtonText(): CharSequence = getString(R.string.next_step)

    override fun getProgress(): Int = if (wxLoginData == null) 33 else 50

    override fun getSubActionText(): CharSequence {
        return if (wxLoginData == null) getString(R.string.login)
        else getString(R.string.bind_have_user)
    }

    override fun onClickSubAction() {
        // The bind flow returns to the WeChat login for a result, passing the same data; otherwise
        // the plain login opens. This page closes either way.
        wxLoginData?.let {
            ActivityRouter.gotoWXLoginWithResult(this, wxLoginData!!)
        } ?: ActivityRouter.gotoLogin(this)
        finish()
    }

    override fun onClickCommitButton() {
        // The typed number goes through deformat to strip its formatting before the presenter
        // checks whether the user exists.
        mPresenter.checkUser(TextUtil.PhoneNumberFormater.deformat(
                findViewById<TextInputEditText>(R.id.edit_mobile).text.toString()))
    }

    override fun showLoadingView() {
        // This is paired with hideLoadingView. The presenter calls hide before it reports an error
        // or opens the next page.
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // A null error gives an empty message on a white Snackbar with text in the major_text
        // colour.
        Snackbar.make(findViewById<LinearLayout>(R.id.lay_root), error ?: "", Snackbar.LENGTH_LONG)
                .background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
        showErrorBackground()
    }

    override fun showError(error: String?) {
        Snackbar.make(findViewById<LinearLayout>(R.id.lay_root), error ?: "", Snackbar.LENGTH_LONG)
                .background(ResourcesCompat.getColor(resources, R.color.white, null))
                .textColor(ResourcesCompat.getColor(resources, R.color.major_text, null))
                .show()
        showErrorBackground()
        // Unlike showLoadingError, this also marks the mobile number field. The presenter uses it
        // when the number itself is refused.
        showErrorMobileNumber()
    }

    /**
     * The bind flow carries the WeChat data on to the verification page. Both routes open it for
     * registering and then close this page.
     */
    override fun showVerificationCodePage(mobile: String) {
        wxLoginData?.let {
            ActivityRouter.gotoVerificationCodeWithWXLoginData(this, mobile, wxLoginData!!, VerificationCodeContract.REGISTER_USER)
        } ?: ActivityRouter.gotoVerificationCode(this, mobile, VerificationCodeContract.REGISTER_USER)
        finish()
    }

}
