/*
 * Drives the profile screen from the login record cached in UserManager. start() paints the cached
 * values at once and then refreshes them from the server through getUserInfo. Clicks are handed
 * back to the view so it can open the right editor. Gender and birthday changes are sent through
 * APIService and written to UserManager only after a successful reply. Nickname and avatar are
 * saved elsewhere, and afterwards this class only rereads the nickname.
 */
package com.brivezo.cias.cms.theater.user.modify

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl
import javax.inject.Inject

class ModifyInfoPresenter @Inject constructor(private val apiService: APIService,
                                              private val view: ModifyInfoContract.View) : ModifyInfoContract.Presenter {
    override fun start() {
        val loginInfo = com.brivezo.cias.cms.theater.user.UserManager.getLoginInfo()
        // With no cached login record, nothing is shown and no refresh request is made.
        if (loginInfo != null) {
            view.init(loginInfo)
            view.setNickName(loginInfo.nickName)
            view.setUserBirthday(loginInfo.birthday)
            view.setGenderLabel(loginInfo.genderLabel)
            view.setUserAvatar(loginInfo.headingUrl)
            getUserInfo()
        }
    }

    override fun onClickHeadImg() {
        view.onModifyHeadImg()
    }

    override fun onClickNickName() {
        view.onModifyNickName()
    }

    override fun onClickUserGender() {
        view.onModifyUserGender()
    }

    override fun onClickUserBirthday() {
        view.onModifyUserBirthday()
    }

    override fun onSelectedGender(gender: Int) {
        val loginInfo = com.brivezo.cias.cms.theater.user.UserManager.getLoginInfo()
        if (loginInfo != null) {
            // Picking the gender already stored sends no request.
            if (loginInfo.sex == gender) {
                return
            }
            apiService.onModifyUserGender(loginInfo.id.toString(), gender,
                    object : DataResponseCallbackImpl<Void>(view) {
                        override fun onSuccess(aVoid: Void?) {
                            super.onSuccess(aVoid)
                            // The cache is updated only after the server accepts the change, so a
                            // failed request leaves the old value in place.
                            com.brivezo.cias.cms.theater.user.UserManager.modifyUserGender(gender)
                            view.setGenderLabel(loginInfo.genderLabel)
                        }
                    })
        }
    }

    override fun onModifyNickNameSuccess() {
        val loginInfo = com.brivezo.cias.cms.theater.user.UserManager.getLoginInfo()
        if (loginInfo != null) {
            view.setNickName(loginInfo.nickName)
        }
    }

    override fun onModifyUserBirthdaySuccess(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so year 2020, month 2 and day 5 become "2020-03-05".
        val time = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
        val loginInfo = com.brivezo.cias.cms.theater.user.UserManager.getLoginInfo()
        if (loginInfo != null) {
            apiService.onModifyUserBirthday(loginInfo.id.toString(), time,
                    object : DataResponseCallbackImpl<Void>(view) {
                        override fun onSuccess(aVoid: Void?) {
                            super.onSuccess(aVoid)
                            com.brivezo.cias.cms.theater.user.UserManager.modifyUserBirthday(time)
                            view.setUserBirthday(time)
                        }
                    })
        }
    }

    override fun getUserInfo() {
        apiService.getUserInfo(object : DataResponseCallbackImpl<LoginResponse>(view) {
            override fun onSuccess(loginResponse: LoginResponse?) {
                if (loginResponse != null) {
                    // The server copy replaces the cached record and repaints every row,
                    // overwriting what start() showed from the cache.
                    com.brivezo.cias.cms.theater.user.UserManager.setLoginInfo(loginResponse)
                    view.init(loginResponse)
                    view.setNickName(loginResponse.nickName)
                    view.setUserBirthday(loginResponse.birthday)
                    view.setGenderLabel(loginResponse.genderLabel)
                    view.setUserAvatar(loginResponse.headingUrl)
                }
                super.onSuccess(loginResponse)
            }
        })
    }
}
