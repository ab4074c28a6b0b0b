/*
 * Shows a full-screen tip dialog with no title, inflated from dialog_goods_tip, whose confirm
 * button just dismisses it. onCreateView removes the title and sets the animation before the
 * content is attached, and onStart sizes the window to the parent with a transparent background.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.brivezo.cias.cms.theater.R

class GoodsTipDialog:DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation

        // Inflated with the dialog's context rather than the inflater that was passed in, so the
        // layout takes the dialog's theme.
        return LayoutInflater.from(dialog.context).inflate(R.layout.dialog_goods_tip, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).also {
            it.setOnClickListener {
                dismiss()
            }
        }

    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
