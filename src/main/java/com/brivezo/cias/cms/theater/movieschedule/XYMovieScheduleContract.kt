/*
 * Pairs the movie schedule screen with its presenter. XYMovieSchedulePresenter answers each load
 * call through the matching View method, and the lists it passes may be null. Films lead to the
 * show dates for one film at a cinema, and those lead to the schedules for one date. The member
 * card product is fetched separately, by cinema only.
 */
package com.brivezo.cias.cms.theater.movieschedule

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule
import com.brivezo.cias.cms.theater.common.datamodel.MovieScheduleDate

interface XYMovieScheduleContract {

    interface View : BaseLoadingView {
        fun showMovieList(filmList: List<Film>?)

        fun showMovieListError(error: String)

        fun showScheduleDateList(dateList: List<MovieScheduleDate>?)

        fun showMovieScheduleList(scheduleList: List<MovieSchedule>?)

        fun showMemberCardProduct(cardProduct: CardProductListResponse.CardProduct)
    }

    interface Presenter {
        fun loadMovies(cityId: Int, cinemaId: Int)

        fun loadScheduleDate(cinemaId: Int, filmId: Int)

        fun loadMovieSchedule(cinemaId: Int, filmId: Int, date: String)

        fun loadMemberCardProduct(cinemaId: Int)
    }
}
