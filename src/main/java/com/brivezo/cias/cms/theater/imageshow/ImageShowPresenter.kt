/*
 * Fetches a film's photos through the API service for the injected view. The loading view is shown
 * before the request and hidden on success and on failure. After that, either the photos, possibly
 * null, or the error code and message are passed to the view.
 */
package com.brivezo.cias.cms.theater.imageshow

import com.brivezo.cias.cms.theater.common.datamodel.FilmResource
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class ImageShowPresenter @Inject constructor(
        private val mAPIService: APIService,
        private val mImageShowView: ImageShowContract.View
) : ImageShowContract.Presenter {

    override fun loadFilmPhotos(filmId: Int) {
        mImageShowView.showLoadingView()
        mAPIService.getMoviePhotos(filmId, object : SimpleResponseListener<List<FilmResource>>() {

            override fun onSuccess(filmPhotos: List<FilmResource>?) {
                mImageShowView.hideLoadingView()
                mImageShowView.showFilmPhotos(filmPhotos)
            }

            override fun onFailure(code: Int, error: String) {
                mImageShowView.hideLoadingView()
                mImageShowView.showLoadingError(code, error)
            }
        })
    }
}
