/*
 * Decides whether a link opened in the web page should become a native movie screen instead.
 * processUrl checks the URL with URIHelper. For a CMS movie schedule or detail link, it fetches
 * the film through APIService and then tells the view which screen to open, wrapping the request
 * in showLoadingView and hideLoadingView.
 */
package com.brivezo.cias.cms.theater.web

import com.brivezo.cias.cms.theater.common.URIHelper
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class WebPresenter @Inject constructor(
        private val webView: WebContract.View,
        private val apiService: APIService
) : WebContract.Presenter {

    /**
     * The screen is chosen from url after the fetch, and a schedule link wins over a detail link.
     * For a detail link the flag is true when the link is not marked hot. A null film or a failed
     * request only hides the loading dialog.
     */
    private fun navigateToMovie(movieId: Int, cinemaId: Int, url: String) {
        webView.showLoadingView()
        apiService.getMovieDetail(cinemaId, movieId, object : SimpleResponseListener<Film>() {
            override fun onSuccess(film: Film?) {
                webView.hideLoadingView()
                film?.let {
                    if (URIHelper.isMoviePlan(url)) {
                        webView.gotoMovieSchedule(it)
                    } else if (URIHelper.isMovieDetail(url)) {
                        webView.gotoMovieDetail(it, !URIHelper.isHot(url))
                    }
                }
            }

            override fun onFailure(code: Int, s: String) {
                webView.hideLoadingView()
            }
        })
    }

    /**
     * @return 返回true表示拦截该url，由框架处理url拦截，false表示由WebView处理.
     */
    fun processUrl(chooseCinemaId: Int?, url: String?): Boolean {
        // 拦截容错：无效的Url或已选影院ID为空的都不去拦截
        if (url.isNullOrEmpty() || chooseCinemaId == null) {
            return false
        }
        // 拦截电影排期和电影详情。
        if (URIHelper.isCMSUri(url) && (URIHelper.isMoviePlan(url) || URIHelper.isMovieDetail(url))) {
            val cinemaId = URIHelper.getCinemaId(url)
            val movieId: Int = URIHelper.getMovieId(url)
            // A link without a movie id is swallowed: it returns true and nothing is opened.
            if (movieId == -1) {
                return true
            }
            // When the link names no cinema, hot films use the selected cinema and other films
            // keep -1 as the cinema id.
            if (cinemaId == -1) {
                val targetCinemaId = if (URIHelper.isHot(url)) {
                    // 热映
                    chooseCinemaId
                } else {
                    // 待映
                    cinemaId
                }
                navigateToMovie(movieId, targetCinemaId, url)
            } else {
                // A link for a different cinema than the selected one is blocked. For example,
                // link cinema 5 with selected cinema 3 returns true and opens nothing.
                if (cinemaId != chooseCinemaId) {
                    return true
                }
                navigateToMovie(movieId, cinemaId, url)
            }
            return true
        }
        return false
    }
}
