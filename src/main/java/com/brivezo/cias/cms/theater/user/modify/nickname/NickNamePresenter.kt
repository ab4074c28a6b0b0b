/*
 * Handles nickname edits for the view it is given. start prefills the field from the cached login
 * info. onSubmit checks the input, calls the API and, on success, updates the cache and tells the
 * view.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname

import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.user.UserManager
import javax.inject.Inject

class NickNamePresenter
@Inject
constructor(
        private val apiService: APIService,
        private val view: NickNameContract.View)
    : NickNameContract.Presenter {

    override fun start() {
        val loginInfo = UserManager.getLoginInfo()
        if (loginInfo != null) {
            if (!TextUtil.isEmpty(loginInfo.nickName))
                view.showNickName(loginInfo.nickName)
        }
    }

    override fun onSubmit(id: String, nickName: String?) {
        // Empty input stops here with an error message, and no request is sent.
        if (TextUtil.isEmpty(nickName)) {
            view.showErrorMessage("请输入昵称")
            return
        }
        apiService.onModifyNickName(id, nickName!!, object : DataResponseCallbackImpl<Void>(view) {
            override fun onSuccess(aVoid: Void?) {
                super.onSuccess(aVoid)

                // The cache is updated before the view finishes, so the screen returned to sees
                // the new name.
                UserManager.modifyNickName(nickName)
                view.onNickNameModifySuccess()
            }
        })

    }

}
