/*
 * Pager adapter that builds one page per film resource and loads each resource's cover into a
 * zoomable PhotoView through Glide. The activity replaces the whole list through setData. Because
 * every page reports POSITION_NONE, the pager then rebuilds all pages instead of keeping old ones.
 * Each page's root layout also serves as its page key.
 */
package com.brivezo.cias.cms.theater.imageshow

import android.graphics.drawable.Drawable
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.ContentLoadingProgressBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource
import com.brivezo.cias.cms.theater.common.util.CollectionUtil

class ImageShowVPAdapter : PagerAdapter() {

    companion object {
        private const val TAG = "ImageShowVPAdapter"
    }

    /**
     * Set only through setData; the page count follows its size.
     */
    private var filmResources: List<FilmResource>? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Keys are the page roots themselves, so identity with the view is enough.
        return view == `object`
    }

    override fun getCount() = CollectionUtil.size(filmResources)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Assumes setData has supplied a list that has an element at this position.
        val filmResource = filmResources!![position]

        val imageLayout = LayoutInflater.from(container.context)
                .inflate(R.layout.adapter_item_image, container, false) as FrameLayout
        GlideApp
                .with(imageLayout)
                .load(filmResource.cover)
                .listener(object : RequestListener<Drawable> {
                    // Returning false from both callbacks leaves Glide's own handling of the
                    // target in place.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The spinner is hidden only once an image is ready; after a failed load
                        // it stays visible.
                        imageLayout.findViewById<ContentLoadingProgressBar>(R.id.progress_bar).hide()
                        return false
                    }

                })
                .into(imageLayout.findViewById<PhotoView>(R.id.iv_movie_poster))
        imageLayout.requestLayout()
        container.addView(imageLayout)
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as FrameLayout)
    }

    fun setData(data: List<FilmResource>?) {
        this.filmResources = data
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Forces the pager to drop every page on notifyDataSetChanged, so new data is never shown
        // on old pages.
        return PagerAdapter.POSITION_NONE
    }

}
