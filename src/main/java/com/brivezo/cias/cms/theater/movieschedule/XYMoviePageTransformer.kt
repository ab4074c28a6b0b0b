/*
 * Insets ViewPager pages more the farther they sit from center: side padding grows with the
 * clamped offset, and bottom padding scales it by the page's height-to-width ratio.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.support.v4.view.ViewPager
import android.view.View
import com.brivezo.cias.core.utils.ViewHelper

class XYMoviePageTransformer : ViewPager.PageTransformer {

    private val padding = ViewHelper.dp2px(8).toInt()

    override fun transformPage(page: View, position: Float) {
        val absPos = Math.abs(limitPosition(position))
        val translation = (absPos * padding).toInt()

        // For example, if padding is 16px and position is 0.5, the sides get 8px each, and a
        // 400x600 page gets a bottom of 8*2/400*600 = 24px.
        page.setPadding(translation, 0, translation, (1.0f * translation * 2 / page.width * page.height).toInt())
    }

    fun limitPosition(position: Float): Float {
        if (position < -1) {
            return -1f
        } else if (position > 1) {
            return 1f
        } else {
            return position
        }
    }
}
