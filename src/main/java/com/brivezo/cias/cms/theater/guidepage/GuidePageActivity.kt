/*
 * Shows a swipeable series of guide images listed in a resource array, with a start button on the
 * last page. onCreate sets the layout and then builds the pager adapter from that array. The
 * adapter inflates one page per image and removes it when the pager discards it. Tapping the start
 * button marks "showGuidePages" done through Once, opens the main screen through ActivityRouter
 * and finishes this activity.
 */
package com.brivezo.cias.cms.theater.guidepage

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.common.ActivityRouter

import jonathanfinerty.once.Once

import kotlinx.android.synthetic.main.activity_guide_page.*

import timber.log.Timber

class GuidePageActivity : BaseActivity() {

    private var pagerAdapter: PagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_page)
        initViewPager()
    }

    private fun initViewPager() {
        // Each entry's drawable resource id is read into a plain IntArray, with 0 for an entry
        // that holds no resource id; the typed array is recycled only after this copy, because it
        // cannot be read once recycled.
        val arr = resources.obtainTypedArray(R.array.guide_drawable);
        val len = arr.length()
        val array = IntArray(len) { arr.getResourceId(it, 0) }
        arr.recycle()
        pagerAdapter = GuideViewPageAdapter(array)
        vp_guide.adapter = pagerAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private inner class GuideViewPageAdapter(private val guideImages: IntArray) : PagerAdapter() {

        override fun getCount(): Int = guideImages.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_guide_page, container, false)
            // Only the final page gets the button made visible and wired; with three images that
            // is position 2.
            if (position == count - 1) {
                view.findViewById<AppCompatButton>(R.id.btn_start).visibility = View.VISIBLE
                view.findViewById<AppCompatButton>(R.id.btn_start).setOnClickListener({
                    Once.markDone("showGuidePages")
                    ActivityRouter.gotoMain(this@GuidePageActivity)
                    finish()
                })
            }
            val iv_guid = view.findViewById(R.id.iv_guide) as ImageView
            Timber.d("res: ${guideImages[position]}")

            iv_guid.setImageResource(guideImages[position])
            // The inflated page is both added to the pager and returned as its key object, which
            // destroyItem casts back to a View and isViewFromObject matches by identity.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }
}
