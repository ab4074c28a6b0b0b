/*
 * Runs a two-step phone login dialog: the user enters a phone number, then a six-digit
 * verification code, with the view for each step swapped into the lay_root card. Button taps and
 * code entry go to the injected presenter, which answers through the LiteLoginContract.View
 * callbacks here. Those callbacks move between steps, using currentStep to decide what to change.
 * A successful login dismisses the dialog and posts a LiteLoginDialogEvent on the default
 * EventBus. The soft keyboard is forced open on every resume and hidden on dismiss.
 */
package com.brivezo.cias.cms.theater.user.login.lite.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.CardView
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.SimpleTextWatcher
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.common.widget.ClearEditText
import com.brivezo.cias.cms.theater.common.widget.CountDownButton
import com.brivezo.cias.cms.theater.common.widget.SquareValidCodeEditText
import com.brivezo.cias.cms.theater.user.login.lite.DaggerLiteLoginComponent
import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginContract
import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginModule
import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginPresenter
import com.brivezo.cias.cms.theater.user.login.lite.event.LiteLoginDialogEvent
import com.brivezo.cias.cms.theater.user.widget.PhoneNumberTextWatcher
import com.brivezo.cias.core.utils.ViewHelper
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import javax.inject.Inject

class LiteLoginDialogFragment : DialogFragment(), LiteLoginContract.View {

    /**
     * Inflated on first use and then reused for every visit to step 2. The card is passed only as
     * the parent for layout params, so the fragment view should exist by the time this is first
     * read.
     */
    private val verificationCodeView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_lite_login_verification, view?.findViewById<CardView>(R.id.lay_root), false)
    }

    companion object

    private var confirmListener: OnConfirmListener? = null
    /**
     * 1 while the phone number view is shown, 2 while the code view is shown. Each show method
     * sets it after swapping views.
     */
    private var currentStep = 1
    private lateinit var phoneNumberView: View
    /**
     * Kept so that re-entering step 2 can remove the old watcher first. Otherwise each visit would
     * add another one, and a finished code would log in once per watcher, some using an earlier
     * phone number.
     */
    private var verificationCodeWatcher: SimpleTextWatcher? = null

    /**
     * Only set once onActivityCreated has run. Any click handler or callback that reaches it
     * earlier would throw.
     */
    @Inject
    lateinit var liteLoginPresenter: LiteLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The application context must be a TheaterApp. The cast throws otherwise.
        DaggerLiteLoginComponent.builder()
                .appComponent((context?.applicationContext as TheaterApp).appComponent)
                .liteLoginModule(LiteLoginModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_lite_login, container, false)
        // The window background is made transparent so that only the card's own shape shows.
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        // With 37 dp side padding, 100 dp top padding and TOP gravity, the full-width card sits
        // 100 dp below the top of the screen with 37 dp margins on each side.
        val horizontalPadding = ViewHelper.dp2px(37)
        val topPadding = ViewHelper.dp2px(100)
        with(window.decorView) {
            setPadding(horizontalPadding.toInt(), topPadding.toInt(), horizontalPadding.toInt(), 0)
        }
        with(window.attributes) {
            gravity = Gravity.TOP
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The modified attributes are assigned back to the window so that the changes take
            // effect.
            window.attributes = this
        }
        return view
    }

    //      Step 1: 电话号码
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated without being attached. showPhoneNumberStep adds it to the card.
        phoneNumberView = LayoutInflater.from(context).inflate(R.layout.dialog_lite_login_number, view.findViewById<CardView>(R.id.lay_root), false)

        showPhoneNumberStep()
    }

    private fun showPhoneNumberStep() {
        // Clearing the card first keeps exactly one step's view inside it.
        view!!.findViewById<CardView>(R.id.lay_root).removeAllViews()

        // Assigning flags replaces the paint's existing flags. Anti-aliasing is therefore listed
        // again next to the underline.
        with(phoneNumberView.findViewById<TextView>(R.id.tv_password_login).paint) {
            flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        // Leaves this dialog for the full login screen.
        phoneNumberView.findViewById<TextView>(R.id.tv_password_login).setOnClickListener {
            this@LiteLoginDialogFragment.dismiss()
            ActivityRouter.gotoLogin(activity)
        }
        // sendVerificationCode
        phoneNumberView.findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            // Found through the fragment view, since phoneNumberView is a child of the card at
            // this point. The displayed text is deformatted before it is used.
            val editText = view!!.findViewById<ClearEditText>(R.id.edit_phone)
            val telNum = TextUtil.PhoneNumberFormater.deformat(editText.text.toString())
            // The listener is told the number before the request is made, whether or not the
            // request succeeds.
            confirmListener?.confirmPhoneNumber(telNum)
            // On success the presenter calls sendVerificationCodeSuccess, which moves the dialog
            // to step 2.
            liteLoginPresenter.sendVerificationCode(telNum)
        }

        phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone).inputType = InputType.TYPE_CLASS_NUMBER

        // Format phone number
        PhoneNumberTextWatcher.wrapEditTextView(
                phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone),
                object : PhoneNumberTextWatcher.OnPhoneNumberMatchResultChangeListener {
                    override fun onMatchResultChange(isValid: Boolean) {
                        // Next can only be tapped while the watcher reports a valid number.
                        phoneNumberView.findViewById<AppCompatButton>(R.id.btn_next).isEnabled = isValid
                    }
                })
        phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone).filters = arrayOf(InputFilter.LengthFilter(PhoneNumberTextWatcher.MAX_INPUT_LENGTH))

        phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone).requestFocus()
        // Turning off long-click and text selection stops the selection menu from appearing on
        // this field.
        phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone).isLongClickable = false
        phoneNumberView.findViewById<ClearEditText>(R.id.edit_phone).setTextIsSelectable(false)

        view!!.findViewById<CardView>(R.id.lay_root).addView(phoneNumberView)
        currentStep = 1
    }

    private fun showVerificationCodeStep(phoneNumber: String) {
        view!!.findViewById<CardView>(R.id.lay_root).removeAllViews()

        // Shows the number the presenter confirmed a code was sent to.
        verificationCodeView.findViewById<TextView>(R.id.tv_typed_number).text = phoneNumber

        verificationCodeView.findViewById<SquareValidCodeEditText>(R.id.edit_verification_code).requestFocus()

        verificationCodeView.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            // Goes back without clearing the typed code or stopping the countdown.
            showPhoneNumberStep()
        }

        verificationCodeView.findViewById<CountDownButton>(R.id.btn_send_verification_code)
                .setOnTimerTickListener(object : CountDownButton.OnTimerTickListener {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds, for example 42 500 ms left shows "42".
                        verificationCodeView.findViewById<CountDownButton>(R.id.btn_send_verification_code).text = "${millisUntilFinished / 1000}"
                    }

                    override fun onFinish() {
                        verificationCodeView.findViewById<CountDownButton>(R.id.btn_send_verification_code).text = getText(R.string.button_resend)
                    }

                })
        // Enabled again when the countdown ends; a tap asks for a new code.
        verificationCodeView.findViewById<CountDownButton>(R.id.btn_send_verification_code).setOnClickListener {
            // When currentStep is 2, a successful resend only restarts the countdown and does not
            // rebuild the view.
            liteLoginPresenter.sendVerificationCode(phoneNumber)
        }
        verificationCodeWatcher?.let {
            verificationCodeView.findViewById<SquareValidCodeEditText>(R.id.edit_verification_code).removeTextChangedListener(it)
        }
        verificationCodeWatcher = object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Fires each time the text becomes exactly six characters long. Deleting a digit
                // and typing it again sends the login request again.
                if (s?.length == 6) {
                    liteLoginPresenter.loginWithVerification(phoneNumber, s.toString())
                }
            }
        }
        verificationCodeView.findViewById<SquareValidCodeEditText>(R.id.edit_verification_code).addTextChangedListener(verificationCodeWatcher)

        view!!.findViewById<CardView>(R.id.lay_root).addView(verificationCodeView)
        currentStep = 2
    }

    fun setOnConfirmListener(confirmListener: OnConfirmListener) {
        this.confirmListener = confirmListener
    }

    override fun showLoadingView() {
        // The loading indicator is shown over the host activity, not inside the dialog.
        DefaultRequesterDialog.incShow(activity)
    }

    override fun showLoadingError(code: Int, error: String?) {

    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun sendVerificationCodeSuccess(phoneNumber: String) {
        // Only the first send switches views. Every success, including a resend, restarts the 60
        // 000 ms countdown with 1 000 ms ticks.
        if (currentStep == 1) {
            showVerificationCodeStep(phoneNumber)
        }
        verificationCodeView.findViewById<CountDownButton>(R.id.btn_send_verification_code)
                .startTimer(60 * 1000, 1000)
    }

    override fun sendVerificationCodeFailure(error: String) {
        ToastUtil.showShort(context?.applicationContext, error)
    }

    override fun liteLoginSuccess() {
        // The dialog is dismissed before the event is posted, and the event carries a success flag
        // and a message.
        this@LiteLoginDialogFragment.dismiss()
        EventBus.getDefault().post(LiteLoginDialogEvent(true, "登录成功"))
    }

    override fun liteLoginFailure(error: String) {
        // At step 2 the code is cleared for retyping. The empty text does not reach six
        // characters, so the watcher sends no login. The error is shown at either step.
        if (currentStep == 2) {
            verificationCodeView.findViewById<SquareValidCodeEditText>(R.id.edit_verification_code).setText("")
            verificationCodeView.findViewById<SquareValidCodeEditText>(R.id.edit_verification_code).requestFocus()
        }

        ToastUtil.showShort(context?.applicationContext, error)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("resume")
        // Force the soft keyboard to show
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        hideKeyboard()
        Timber.d("onDismiss")
    }

    private fun hideKeyboard() {
        // Does nothing if the input manager or the fragment view is unavailable. The keyboard is
        // hidden using the card's window token.
        with(activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?) {
            this?.let {
                val view = view?.findViewById<CardView>(R.id.lay_root) ?: return
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * confirmPhoneNumber is called when Next is tapped, and confirmVerificationCode is not called
     * anywhere here.
     */
    interface OnConfirmListener {
        fun confirmPhoneNumber(phoneNumber: String)
        fun confirmVerificationCode(verificationCode: String)
    }
}
