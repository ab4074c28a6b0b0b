/*
 * Splits the profile screen into a passive View and a Presenter. The Presenter receives clicks and
 * editor results, calls the server and pushes values back. The View's onModify* methods open
 * editors, and its set* methods and init render profile fields. View extends BaseView.
 */
package com.brivezo.cias.cms.theater.user.modify

import com.brivezo.cias.cms.theater.app.BaseView
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse

interface ModifyInfoContract {

    interface View : BaseView {

        fun onModifyHeadImg()

        fun onModifyNickName()

        fun onModifyUserGender()

        fun onModifyUserBirthday()

        fun setUserBirthday(time: String?)

        fun setGenderLabel(genderLabel: String?)

        fun setNickName(nickName: String?)

        fun setUserAvatar(headingUrl: String?)

        fun init(loginInfo: LoginResponse)
    }

    interface Presenter {

        fun start()

        fun onClickHeadImg()

        fun onClickNickName()

        fun onClickUserGender()

        fun onClickUserBirthday()

        fun onSelectedGender(gender: Int)

        fun onModifyNickNameSuccess()

        fun onModifyUserBirthdaySuccess(year: Int, monthOfYear: Int, dayOfMonth: Int)

        fun getUserInfo()
    }
}
