/*
 * Bottom dialog for entering a coupon code. bindView keeps the root view, wires the commit, close
 * and text-change handlers, then opens the soft keyboard. A non-blank entry goes to the callback
 * set through onInputCommit. showError lets the caller show a rejection in the same error line
 * that typing hides again.
 */
package com.brivezo.cias.cms.theater.payorder

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.kotlin.SimpleTextWatcher

import me.shaohui.bottomdialog.BaseBottomDialog

class BindCouponDialog : BaseBottomDialog() {

    private var rootView: View? = null
    /**
     * Set by onInputCommit; if it is still null when the user commits, the entered code goes
     * nowhere.
     */
    private var inputCommitBlock: ((String) -> Unit)? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_bind_coupon
    }

    override fun bindView(b: View?) {
        rootView = b

        b ?: return

        b.findViewById<View>(R.id.btn_commit_input).setOnClickListener {
            val input = b.findViewById<View>(R.id.edit_coupon_input) as EditText
            val inputText = input.text.toString()

            // Blank input, such as only spaces, is rejected here with an empty-code message and
            // never reaches the callback.
            if (inputText.isNullOrBlank()) {
                b.findViewById<View>(R.id.tv_error_desc).apply {
                    (this as TextView).setText("券码为空")
                    visibility = View.VISIBLE
                }
            } else {
                inputCommitBlock?.invoke(inputText)
            }
        }

        (b.findViewById<View>(R.id.edit_coupon_input) as EditText).addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                // Any edit hides the error line, so a message from the blank check or from
                // showError disappears once the user types again.
                b.findViewById<View>(R.id.tv_error_desc).apply {
                    visibility = View.GONE
                }
            }
        })

        b.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

        // Posting defers the keyboard request until the view has been attached and laid out.
        b.post { showInputMethod() }
    }

    /**
     * 券码输入完成
     */
    fun onInputCommit(body: (String) -> Unit) {
        inputCommitBlock = body
    }

    /**
     * 显示错误信息
     */
    fun showError(error: String) {
        // Does nothing before bindView has stored the root view.
        rootView?.findViewById<View>(R.id.tv_error_desc)?.apply {
            visibility = View.VISIBLE
        }

        rootView?.findViewById<View>(R.id.tv_error_desc)?.apply {
            (this as TextView).setText(error)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showInputMethod() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(rootView?.findViewById<View>(R.id.edit_coupon_input), 0)
    }
}
