/*
 * Defines the feedback screen's contract: the view adds a success callback to BaseView, and the
 * presenter accepts the text to submit.
 */
package com.brivezo.cias.cms.theater.setting.feedback

import com.brivezo.cias.cms.theater.app.BaseView

/**
 * 意见反馈。
 */
interface FeedbackContract {

    interface View : BaseView {

        /**
         * 提交反馈成功。
         */
        fun onSubmitSuccess()

    }

    interface Presenter {

        /**
         * 提交反馈。
         *
         * @param context 反馈内容
         */
        fun submit(context: String)

    }
}
