/*
 * Contract between the activity and its presenter: the presenter uploads the chosen avatar file
 * and reports the new URL or an error through the view, which also inherits loading callbacks.
 */
package com.brivezo.cias.cms.theater.imageselector

import com.brivezo.cias.cms.theater.app.BaseLoadingView

import java.io.File

interface ImageSelectorContract {

    interface View : BaseLoadingView {

        fun uploadAvatarSuccess(avatarUrl: String?)

        fun uploadAvatarError(error: String?)

    }

    interface Presenter {

        fun uploadAvatar(avatarFile: File)

    }
}
