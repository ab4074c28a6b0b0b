/*
 * Checks that feedback text is present and that a user is logged in, then sends the feedback under
 * the user's nickname. It reports success, failure or the need to log in back to the view.
 */
package com.brivezo.cias.cms.theater.setting.feedback

import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.SimpleResponseListener

/**
 * [FeedbackContract.Presenter]
 */
class FeedbackPresenter(private val mAPIService: APIService,
                        private val mView: FeedbackContract.View) : FeedbackContract.Presenter {

    override fun submit(context: String) {
        // Empty text stops here, before the login check and before any network call.
        if (TextUtil.isEmpty(context)) {
            mView.showErrorMessage("请输入反馈内容")
            return
        }

        val loginInfo = UserManager.getLoginInfo()
        // With no login info, the user is sent to log in and nothing is submitted.
        if (null == loginInfo) {
            mView.showLogin()
            return
        }

        mAPIService.feedback(loginInfo.nickName, context, object : SimpleResponseListener<Void>() {
            override fun onSuccess(aVoid: Void?) {
                mView.onSubmitSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                // A null server message falls back to a generic failure text, so the view always
                // gets a non-null string.
                mView.showErrorMessage(msg ?: "提交失败")
            }
        })
    }

}
