/*
 * Reads app deep-link strings: isCMSUri gates the page checks on the "cms" scheme, and the id and
 * hot getters read query parameters by the key constants below. isWebUri stands apart and only
 * tests for http or https text.
 */
package com.brivezo.cias.cms.theater.common

import android.net.Uri

class URIHelper {

    companion object {

        // URI常量
        const val SCHEME_CMS = "cms"
        const val PAGE_NAME = "name"
        const val PAGE_MOVIE_PLAN = "moviePlan"
        const val PAGE_MOVIE_DETAIL = "movieDetail"
        const val MOVIE_ID = "movie_id"
        const val IS_HOT = "is_hot"
        const val CINEMA_ID = "cinema_id"

        @JvmStatic
        fun isMoviePlan(uriString: String): Boolean {
            return if (isCMSUri(uriString)) {
                val uri = Uri.parse(uriString)
                PAGE_MOVIE_PLAN == uri?.getQueryParameter(PAGE_NAME)
            } else false
        }

        @JvmStatic
        fun isMovieDetail(uriString: String): Boolean {
            return if (isCMSUri(uriString)) {
                val uri = Uri.parse(uriString)
                PAGE_MOVIE_DETAIL == uri?.getQueryParameter(PAGE_NAME)
            } else false
        }

        /**
         * Returns -1 when movie_id is absent, and a non-numeric value makes toInt throw
         * NumberFormatException; unlike the page checks, the scheme is not checked here.
         */
        @JvmStatic fun getMovieId(uriString: String): Int {
            val uri = Uri.parse(uriString)
            val id = uri?.getQueryParameter(MOVIE_ID)
            return id?.toInt() ?: -1
        }

        @JvmStatic fun getCinemaId(uriString: String): Int {
            val uri = Uri.parse(uriString)
            val id = uri?.getQueryParameter(CINEMA_ID)
            return id?.toInt() ?: -1
        }

        @JvmStatic
        fun isHot(uriString: String): Boolean {
            val uri = Uri.parse(uriString)
            val isHot = uri?.getQueryParameter(IS_HOT)
            val hot = isHot?.toInt() ?: 0
            return hot == 0
        }

        @JvmStatic
        fun isCMSUri(uriString: String): Boolean {
            val uri = Uri.parse(uriString)
            // A URI without a scheme compares against false and so never matches.
            return SCHEME_CMS == (uri?.scheme ?: false)
        }

        @JvmStatic
        fun isWebUri(uriString: String): Boolean {
            return uriString.matches("^https?://\\S+".toRegex())
        }

    }
}
