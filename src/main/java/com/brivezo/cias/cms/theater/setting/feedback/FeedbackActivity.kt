/*
 * Shows a feedback entry screen that limits input to 1000 characters, keeps a live count of
 * characters left, and passes the typed text to a presenter for submission. onCreate sets up the
 * layout and title button, adds the length filter and text watcher, and then creates the presenter
 * with the app's API service and this activity as its view. Tapping the title button reads the
 * text and calls the presenter, which answers through the View callbacks. On success the screen
 * shows a toast and closes.
 */
package com.brivezo.cias.cms.theater.setting.feedback

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.ToastUtil

/**
 * 意见反馈界面。
 */
class FeedbackActivity : BaseSimpleActionBarActivity(), FeedbackContract.View {
    private lateinit var presenter: FeedbackContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // Binding must come after setContentView so that the @OnClick handler on the title button
        // can find its view.
        ButterKnife.bind(this)

        displayTitle(R.string.title_feedback)
        val titleTextButton = findViewById<TextView>(R.id.text_button)
        titleTextButton.text = "提交"

        val editView = findViewById<EditText>(R.id.edit_feedback_content)
        editView.addTextChangedListener(ContentInputWatcher())
        // This limit is also hard-coded as 1000 in updateResidueSize, so a change here must be
        // made there too.
        val maxLength = 1000
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        // Assigning the array replaces every filter already on the field, including any set in the
        // layout.
        editView.filters = filters
        // Sets the count before any typing, so an empty field shows 1000.
        updateResidueSize(editView.text)

        // The presenter receives this activity as its view, so results come back through the
        // overrides below.
        presenter = FeedbackPresenter(TheaterApp.getInstance().apiServiceComponent.generateAPIService(), this)
    }

    @OnClick(R.id.text_button)
    fun onSubmit() {
        val content = findViewById<EditText>(R.id.edit_feedback_content).text.toString()
        presenter.submit(content)
    }

    override fun showLoading() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun cancelLoading() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLogin() {
        ActivityRouter.gotoLoginViewWithResult(this)
    }

    override fun showErrorMessage(msg: String) {
        showToast(msg)
    }

    private fun showToast(s: String) {
        ToastUtil.showShort(applicationContext, s)
    }

    /**
     * On success the screen shows the success message and then closes.
     */
    override fun onSubmitSuccess() {
        val msg = getString(R.string.label_feedback_submit_success)
        showToast(msg)
        finish()
    }

    private fun updateResidueSize(editable: Editable) {
        val sizeView = findViewById<TextView>(R.id.text_input_residue_size)
        // The count is the limit minus the current length, so 250 typed characters show 750. The
        // length filter stops the count from going below zero.
        sizeView.text = (1000 - editable.length).toString()
    }

    private inner class ContentInputWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * This runs after every edit, including edits the length filter has cut short, so the
         * count stays current.
         */
        override fun afterTextChanged(editable: Editable) {
            updateResidueSize(editable)
        }
    }
}
