/*
 * Fetches films, show dates, schedules and a member card product through APIService and hands each
 * result to the injected View, with network calls bracketed by the view's loading indicator. Dates
 * and schedules chain: a successful date load at once requests the first date's schedule and
 * reuses the indicator already shown, so the view gets its date list before its schedule list.
 * Failures hide the indicator and pass the code and message to showLoadingError. The card product
 * call shows no indicator and ignores failures.
 */
package com.brivezo.cias.cms.theater.movieschedule

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule
import com.brivezo.cias.cms.theater.common.datamodel.MovieScheduleDate
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

class XYMovieSchedulePresenter @Inject constructor(private val apiService: APIService,
                                                   private val view: XYMovieScheduleContract.View
): XYMovieScheduleContract.Presenter {

    override fun loadMovies(cityId: Int, cinemaId: Int) {
        view.showLoadingView()
        apiService.getHotMovie(cityId, cinemaId,
                object : SimpleResponseListener<List<Film>>() {
                    override fun onSuccess(newsList: List<Film>?) {
                        view.hideLoadingView()
                        view.showMovieList(newsList)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        view.hideLoadingView()
                        // A null message reaches showMovieListError as an empty string but reaches
                        // showLoadingError as null.
                        view.showMovieListError(message ?: "")
                        view.showLoadingError(code, message)
                    }
                })
    }

    override fun loadScheduleDate(cinemaId: Int, filmId: Int) {
        view.showLoadingView()
        apiService.getMovieScheduleDate(cinemaId, filmId,
                object : SimpleResponseListener<List<MovieScheduleDate>>() {
                    // With dates, the loading view stays up; requestMovieSchedule hides it once the first
                    // date's schedule returns.
                    override fun onSuccess(newsList: List<MovieScheduleDate>?) {
                        view.showScheduleDateList(newsList)

                        // Load the schedule of the first available date right away
                        if (newsList != null && !newsList.isEmpty()) {
                            requestMovieSchedule(cinemaId, filmId, newsList[0].showDate);
                        } else {
                            view.hideLoadingView()
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        view.hideLoadingView()
                        view.showLoadingError(code, message)
                    }
                })
    }

    /**
     * Used when another date is picked; it shows the indicator itself because requestMovieSchedule
     * does not.
     */
    override fun loadMovieSchedule(cinemaId: Int, filmId: Int, date: String) {
        view.showLoadingView()
        requestMovieSchedule(cinemaId, filmId, date)
    }

    /**
     * Shared by the date chain and loadMovieSchedule; the caller must already have shown the
     * loading view, because both callbacks hide it.
     */
    private fun requestMovieSchedule(cinemaId: Int, filmId: Int, date: String) {
        apiService.getMovieSchedule(cinemaId, filmId, date,
                object : SimpleResponseListener<List<MovieSchedule>>() {
                    override fun onFailure(code: Int, message: String?) {
                        view.hideLoadingView()
                        view.showLoadingError(code, message)
                    }

                    override fun onSuccess(newsList: List<MovieSchedule>?) {
                        view.hideLoadingView()
                        view.showMovieScheduleList(newsList)
                    }
                })
    }

    override fun loadMemberCardProduct(cinemaId: Int) {
        apiService.cardProductQueryOne(cinemaId,
                object : SimpleResponseListener<CardProductListResponse.CardProduct>() {
                    // Failures are dropped, and the view gets no call.
                    override fun onFailure(code: Int, message: String?) {
                    }

                    override fun onSuccess(newsList: CardProductListResponse.CardProduct?) {
                        // Only a non-null product reaches the view; a null success result gets no
                        // view call.
                        if (newsList != null) {
                            view.showMemberCardProduct(newsList)
                        }
                    }
                })
    }

}
