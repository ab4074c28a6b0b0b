/*
 * Builds a phone-number entry screen whose texts, progress and button actions come from subclasses
 * through abstract getters and callbacks. onCreate inflates the layout, wires the listeners,
 * attaches a lazily built watcher to the mobile field and fills the views from the getters. When
 * the watcher reports a match, the field shows a check icon and the commit button is enabled. The
 * protected error helpers show a warning icon or an error background, and the next touch on the
 * root layout clears them.
 */
package com.brivezo.cias.cms.theater.user.mobile

import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.user.widget.PhoneNumberTextWatcher
import kotlinx.android.synthetic.main.activity_get_mobile.*

/**
 * @Description : 获取手机号界面基类, 子类实现其中的抽象方法、属性, 完成各对应组件的 UI 显示
 */
abstract class BaseGetMobileActivity : BaseActivity() {

    // Lazy, so the synthetic edit_mobile lookup runs only on first access in onCreate, after
    // setContentView; onDestroy later gets this same instance back.
    private val phoneNumberTextWatcher: TextWatcher by lazy {
        PhoneNumberTextWatcher.wrapEditTextView(edit_mobile, object : PhoneNumberTextWatcher.OnPhoneNumberMatchResultChangeListener {
            override fun onMatchResultChange(matched: Boolean) {
                // Index 2 is the right-hand drawable; the other three slots are passed back
                // unchanged.
                val compoundDrawables = edit_mobile.compoundDrawables
                if (matched) {
                    compoundDrawables[2] = resources.getDrawable(R.drawable.login_right)
                } else {
                    compoundDrawables[2] = null
                }
                edit_mobile.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                        compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
                btn_commit.isEnabled = matched
            }
        })
    }

    /**
     * 模板方法, 各子类实现可完成相应组件显示设置子类获取相应组件中的 TextView 来展示数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every view access below, because the synthetic properties resolve
        // against this layout.
        setContentView(R.layout.activity_get_mobile)

        iv_close.setOnClickListener {
            onCloseButtonClicked()
        }

        edit_mobile.addTextChangedListener(phoneNumberTextWatcher)
        // Limits the field's text to the maximum length defined on the watcher class.
        edit_mobile.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PhoneNumberTextWatcher.MAX_INPUT_LENGTH))

        btn_switch.setOnClickListener {
            onClickSubAction()
        }
        btn_commit.setOnClickListener {
            onClickCommitButton()
        }
        /**
         * 触摸页面时恢复正常背景，并移除手机号输入框右侧图标
         */
        lay_root.setOnTouchListener { view, motionEvent ->
            lay_root.setBackgroundResource(R.color.user_msg_normal_bg)
            edit_mobile.isClickable = true
            val compoundDrawables = edit_mobile.compoundDrawables
            edit_mobile.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
            // Returning false leaves the touch unconsumed, so normal touch handling still runs.
            false
        }

        text_title.text = getPageTitle()
        text_reminder.text = getSubTitle()
        text_reminder_content.text = getSubTitleSummary()
        btn_commit.text = getCommitButtonText()
        // A blank sub-action text hides the secondary button rather than showing an empty one.
        if (getSubActionText().isBlank()) {
            btn_switch.visibility = View.GONE
        } else {
            btn_switch.visibility = View.VISIBLE
            btn_switch.text = getSubActionText()
        }
        pb_input.progress = getProgress()
    }

    abstract fun getProgress(): Int

    abstract fun getPageTitle(): CharSequence

    abstract fun getSubTitle(): CharSequence

    abstract fun getSubTitleSummary(): CharSequence

    abstract fun getSubActionText(): CharSequence

    abstract fun onClickSubAction()

    abstract fun getCommitButtonText(): CharSequence

    abstract fun onClickCommitButton()

    /**
     * 关闭登录窗口
     */
    protected fun onCloseButtonClicked() {
        finish()
        // Zero gives no enter animation; the closing screen slides out toward the bottom.
        overridePendingTransition(0, R.anim.user_slide_out_to_bottom)
    }

    /**
     * 手机号有误，展现警示图标
     */
    protected fun showErrorMobileNumber() {
        val compoundDrawables = edit_mobile.compoundDrawables
        edit_mobile.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], ResourcesCompat.getDrawable(resources, R.drawable.ic_tan, null),
                compoundDrawables[3])
    }

    /**
     * 修改背景颜色，展示为错误警告
     */
    protected fun showErrorBackground() {
        lay_root.setBackgroundResource(R.color.user_msg_error_bg)
        // The field stays unclickable until the next touch on the root layout sets it clickable
        // again.
        edit_mobile.isClickable = false
    }

    override fun onDestroy() {
        super.onDestroy()
        edit_mobile.removeTextChangedListener(phoneNumberTextWatcher)
    }
}
