/*
 * Uploads an avatar file through the API service and reports the result to the injected view. The
 * loading view is shown before the request and hidden on success or on failure, before the result
 * is passed on. When the request finishes, the local file is deleted on a new thread.
 */
package com.brivezo.cias.cms.theater.imageselector

import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.APIResponse
import com.brivezo.cias.core.net.SimpleResponseListener

import java.io.File

import javax.inject.Inject

class ImageSelectorPresenter @Inject constructor(
        private val apiService: APIService,
        private val imageSelectorView: ImageSelectorContract.View
) : ImageSelectorContract.Presenter {

    override fun uploadAvatar(avatarFile: File) {
        imageSelectorView.showLoadingView()
        apiService.modifyAvatar(avatarFile, object : SimpleResponseListener<String>() {

            override fun onSuccess(avatarUrl: String?) {
                imageSelectorView.hideLoadingView()
                imageSelectorView.uploadAvatarSuccess(avatarUrl)
            }

            // The error code is not passed on; the view gets only the message.
            override fun onFailure(code: Int, error: String?) {
                imageSelectorView.hideLoadingView()
                imageSelectorView.uploadAvatarError(error)
            }

            override fun onFinish(apiResponse: APIResponse?) {
                super.onFinish(apiResponse)
                deleteFile(avatarFile)
            }
        })
    }

    // Removes the uploaded file off the calling thread
    private fun deleteFile(file: File) {
        Thread {
            if (file.exists()) {
                file.delete()
            }
        }.start()
    }
}
