/*
 * Declares the view callbacks WebPresenter uses to open a film's schedule or detail screen;
 * Presenter is an empty marker interface.
 */
package com.brivezo.cias.cms.theater.web

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.Film

interface WebContract {

    interface View : BaseLoadingView {
        fun gotoMovieSchedule(film: Film)

        fun gotoMovieDetail(film: Film, isCome: Boolean)
    }

    interface Presenter
}
