/*
 * Pages film posters in a ViewPager and, once registered as the pager's page-change listener,
 * resizes the pages beside the centre while swiping by changing their padding. setMovieList
 * replaces the data and makes every page rebuild. instantiateItem inflates a page, tags it with
 * its Film and records it in pageViews, which pageAt searches so the scroll callbacks can reach
 * the current and next pages. Each new page starts fully shrunk and reaches zero padding as it
 * becomes the centred page, and onPageSelected reports the chosen film to the listener.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.core.utils.ViewHelper
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

class XYMovieVPAdapter : PagerAdapter(), ViewPager.OnPageChangeListener {

    private val movies = mutableListOf<Film>()
    private val sidePadding = ViewHelper.dp2px(8).toInt()
    private val narrowWidth = ViewHelper.dp2px(80).toInt()
    private val fullHeight = ViewHelper.dp2px(120).toInt()
    /**
     * Fraction by which a page narrows at full shrink: both side paddings over the narrow width,
     * e.g. 16dp / 80dp = 0.2, which is then applied to the height so width and height shrink in
     * the same proportion.
     */
    private val shrinkRatio = sidePadding * 2 / narrowWidth.toFloat()

    private var movieSelectedListener: OnMovieSelectedListener? = null

    private var pendingLayout = true

    /**
     * Pages now attached to the pager; added in instantiateItem and removed in destroyItem, so
     * pageAt sees only live views.
     */
    private val pageViews = ArrayList<View>()

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
    }

    override fun getCount(): Int = movies.size

    /**
     * Reporting every object as gone makes notifyDataSetChanged destroy and re-create all pages,
     * so a new list never leaves old films on screen.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    /**
     * Finds the live page whose tag is the same Film instance as the one at position; null when
     * the position is out of range or that page is not instantiated.
     */
    private fun pageAt(position: Int): View? =
            movies.getOrNull(position)?.let { film -> pageViews.firstOrNull { it.tag === film } }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val movie = movies[position]

        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_movie_xingyi, container, false)
        Log.d("XYMovieVPAdapter", position.toString())

        // New pages start fully shrunk: 8dp on each side and a bottom of 120dp × 0.2 = 24dp, the
        // same values calculatePadding gives for offset 1.
        view.setPadding(sidePadding, 0, sidePadding, (fullHeight * shrinkRatio).toInt())

        // 加载海报
        GlideApp.with(container)
                .load(movie.filmPoster)
                .into(view.findViewById(R.id.iv_movie_poster) as RoundedImageView)

        // 是否有优惠
        if (movie.isDiscount()) {
            (view.findViewById(R.id.iv_offers) as ImageView).visibility = View.VISIBLE
        } else {
            (view.findViewById(R.id.iv_offers) as ImageView).visibility = View.GONE
        }

        // The tag ties the view to its film so pageAt can match it by identity.
        view.tag = movie
        container.addView(view)
        pageViews.add(view)

        pendingLayout = false

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pageViews.remove(obj)
    }

    fun setMovieList(movieList: List<Film>) {
        if (movies.isNotEmpty()) {
            movies.clear()
        }
        movies.addAll(movieList)

        pendingLayout = true

        notifyDataSetChanged()
    }

    fun setOnMovieSelectedListener(listener: OnMovieSelectedListener) {
        this.movieSelectedListener = listener
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * While swiping toward the next page, the current page shrinks with positionOffset and the
     * following page grows with 1 - positionOffset, so at offset 0.5 both sit at half padding.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        setCurrentPageShrink(position, positionOffset)

        val pageToShrink = pageAt(position + 1)
        if (pageToShrink != null) { // 不处理最后一个
            val padding = calculatePadding(1 - positionOffset)
            pageToShrink.setPadding(padding.width, 0, padding.width, padding.height)
        }
    }

    /**
     * Sets the padding of the page at position from positionOffset, and returns early when no
     * pages are attached.
     */
    fun setCurrentPageShrink(position: Int, positionOffset: Float) {
        if (pageViews.isEmpty()) return

        val pageToShrink = pageAt(position)
        if (pageToShrink != null) {
            val padding = calculatePadding(positionOffset)
            pageToShrink.setPadding(padding.width, 0, padding.width, padding.height)
        }
    }

    /**
     * Maps an offset in 0..1 to pixel padding: the sides grow linearly up to 8dp, and the bottom
     * removes height in the page's 80:120 proportion. For example, offset 0.5 gives 4dp sides and
     * 8/80 × 120 = 12dp bottom, and offset 0 gives no padding.
     */
    private fun calculatePadding(offset: Float): Padding {
        val sidePadding = (offset * this.sidePadding).toInt()
        val bottomPadding = ((sidePadding * 2).toFloat() / narrowWidth * fullHeight).toInt()
        return Padding(sidePadding, bottomPadding)
    }

    /**
     * Forwards the newly selected film, looked up by index in the current list, to the listener if
     * one is set.
     */
    override fun onPageSelected(position: Int) {
        if (movieSelectedListener != null) {
            movieSelectedListener!!.onSelectedMovie(movies[position])
        }
    }

    interface OnMovieSelectedListener {
        fun onSelectedMovie(film: Film)
    }

    data class Padding(val width: Int,
                       val height: Int)
}
