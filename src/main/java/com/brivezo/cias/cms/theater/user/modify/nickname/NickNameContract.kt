/*
 * Pairs the nickname screen's View callbacks with the Presenter actions that drive them.
 * ActivityNickName implements View and NickNamePresenter implements Presenter.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname

import com.brivezo.cias.cms.theater.app.BaseView

interface NickNameContract {

    interface View : BaseView {

        fun onNickNameModifySuccess()

        fun showNickName(nickName: String)
    }

    interface Presenter {

        fun onSubmit(id: String,nickName: String?)

        fun start()
    }

}
