/*
 * Pairs the gallery presenter, which fetches a film's photos by id, with the view that shows them.
 */
package com.brivezo.cias.cms.theater.imageshow

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource

interface ImageShowContract {

    interface Presenter {
        fun loadFilmPhotos(filmId: Int)
    }

    interface View : BaseLoadingView {
        fun showFilmPhotos(filmPhotos: List<FilmResource>?)
    }
}
