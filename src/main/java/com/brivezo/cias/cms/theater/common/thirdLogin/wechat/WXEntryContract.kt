/*
 * Pairs the presenter's one call, exchanging an authorization code, with the view callbacks it
 * answers through: bind an account, succeed, fail, plus loading state.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData

interface WXEntryContract {

    interface Presenter {
        fun wxLogin(code: String)
    }


    interface View : BaseLoadingView {

        fun bindUser(wxLogin: WXLoginData)

        fun loginSuccess()

        fun loginFailure(error: String)
    }

}
