/*
 * Shows a clear icon at the right edge only while the field is focused and holds text, and empties
 * the text when a tap lands on that icon. The view is its own focus listener and text watcher:
 * focus changes set the focused flag, and text changes read that flag before toggling the icon. An
 * emoji helper wraps both key input and the input connection.
 */
package com.brivezo.cias.cms.theater.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.text.emoji.widget.EmojiEditTextHelper
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.brivezo.cias.cms.theater.R

/**
 * 带清空按钮的[EditText]
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle), TextWatcher, View.OnFocusChangeListener {

    /**
     * Taken from the right drawable set in XML if there is one, else from a default resource; it
     * is kept here so that hiding it does not lose it.
     */
    private var clearIconDrawable: Drawable? = null
    private var focused: Boolean = false
    private val emojiEditTextHelper by lazy { EmojiEditTextHelper(this) }

    init {
        initView()
    }

    private fun initView() {
        super.setKeyListener(emojiEditTextHelper.getKeyListener(keyListener))
        // getCompoundDrawables() Returns drawables for the left, top, right, and bottom borders in an array.
        clearIconDrawable = compoundDrawables[2]
        if (clearIconDrawable == null) {
            clearIconDrawable = resources.getDrawable(R.drawable.edittext_clear)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size.
        clearIconDrawable!!.setBounds(0, 0, clearIconDrawable!!.intrinsicWidth, clearIconDrawable!!.intrinsicHeight)
        setClearIconVisible(false)

        // Assigning another focus listener from outside would replace this one and stop the icon
        // from reacting to focus.
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The right drawable is only present while the icon is visible, so taps on a hidden icon
        // never clear the text.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The icon zone lies between the text padding and the inner padding. For example, with
            // width 300, totalPaddingRight 68 and paddingRight 20, taps with x between 232 and 280
            // clear the text.
            val boundStart = width - totalPaddingRight
            val boundEnd = width - paddingRight
            val isInnerWidth = event.x > boundStart && event.x < boundEnd
            if (isInnerWidth) {
                this.setText("")
            }
        }
        // The event still reaches the superclass, so focus and cursor handling happen after a
        // clear.
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // edittext 是否获取到焦点，转化状态，用于判断
        focused = hasFocus
        if (hasFocus) {
            val isNotEmpty = text.isNotEmpty()
            setClearIconVisible(isNotEmpty)
        } else {
            setClearIconVisible(false)
        }
    }

    protected fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) clearIconDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Changes made while the field is unfocused, such as text set in code, leave the icon
        // hidden.
        if (focused) {
            val isNotEmpty = s.isNotEmpty()
            setClearIconVisible(isNotEmpty)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    fun setShakeAnimation() {
        this.animation = shakeAnimation(5)
    }

    /**
     * 通过 [EmojiEditTextHelper] 包装输入连接
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val superConn = super.onCreateInputConnection(outAttrs)
        return emojiEditTextHelper.onCreateInputConnection(superConn, outAttrs)

    }

    override fun setOnKeyListener(l: View.OnKeyListener?) {
        super.setOnKeyListener(l)
        // Re-applies the emoji wrapper to whatever key listener is current after the superclass
        // call.
        super.setKeyListener(emojiEditTextHelper.getKeyListener(keyListener))
    }

    companion object {
        /**
         * 晃动动画
         */
        fun shakeAnimation(counts: Int): Animation {
            val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
            // The interpolator runs counts sine cycles over the 1000 ms duration, so 5 gives five
            // swings out to +10 and -10 px, each about 200 ms.
            translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
            translateAnimation.duration = 1000
            return translateAnimation
        }
    }
}
