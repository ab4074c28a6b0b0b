/*
 * Full-screen gallery that pages through a film's photos. It starts at an image index passed in
 * the intent and hands back the index last viewed when the user presses back. On creation it
 * injects its presenter and attaches an adapter to the pager, then asks the presenter for the
 * film's photos, and the presenter answers through the view methods below. Each page change
 * updates a one-based position label, which then fades out.
 */
package com.brivezo.cias.cms.theater.imageshow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.animation.AccelerateInterpolator

import butterknife.ButterKnife

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.core.utils.ToastUtil

import java.util.Locale

import javax.inject.Inject

class ImageShowActivity : BaseActivity(), ViewPager.OnPageChangeListener, ImageShowContract.View {

    @Inject
    lateinit var mPresenter: ImageShowPresenter

    /**
     * Created on first use; it fades the position label from opaque to transparent over three
     * seconds, speeding up as it goes.
     */
    private val mIndexIndicatorAnimator: Animator by lazy {
        val animator = ObjectAnimator.ofFloat(findViewById<AppCompatTextView>(R.id.tv_indicator), "alpha", 1f, 0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 3000
        animator
    }

    private var film: Film? = null
    /**
     * Zero-based index of the page shown; it is read from the intent, kept in step by
     * onPageSelected and returned on back press.
     */
    private var imageIndex: Int = 0
    private lateinit var mImageShowVPAdapter: ImageShowVPAdapter
    private var filmPhotoCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)
        ButterKnife.bind(this)

        // Injection must come first, because setupViewPager schedules a call on mPresenter.
        initData()
        setupViewPager()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<ViewPager>(R.id.vp_image).removeOnPageChangeListener(this)
    }

    private fun initData() {
        DaggerImageShowComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .imageShowModule(ImageShowModule(this))
                .build().inject(this)

        // If the intent carries no film, film stays null and no photos are loaded.
        film = intent.getParcelableExtra("extra_film")
        imageIndex = intent.getIntExtra("extra_image_index", 0)
    }

    private fun setupViewPager() {
        mImageShowVPAdapter = ImageShowVPAdapter()

        findViewById<ViewPager>(R.id.vp_image).adapter = mImageShowVPAdapter
        findViewById<ViewPager>(R.id.vp_image).addOnPageChangeListener(this)
        // Posting runs the request on a later pass of the UI thread, after the current setup has
        // finished.
        findViewById<ViewPager>(R.id.vp_image).post(Runnable {
            film?.let { mPresenter.loadFilmPhotos(it.filmId) }
        })
    }

    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String) {
        ToastUtil.showShort(this, error)
    }

    override fun showFilmPhotos(filmPhotos: List<FilmResource>?) {
        mImageShowVPAdapter.setData(filmPhotos)
        filmPhotoCount = CollectionUtil.size(filmPhotos)
        // With no photos nothing more happens; otherwise the pager jumps straight to the requested
        // index, without a smooth scroll, and the label is shown.
        if (!CollectionUtil.isEmpty(filmPhotos)) {
            findViewById<ViewPager>(R.id.vp_image).setCurrentItem(imageIndex, false)

            val indicatorView = findViewById<AppCompatTextView>(R.id.tv_indicator)
            indicatorView.visibility = View.VISIBLE

            updateIndicator()

        }
    }

    private fun updateIndicator() {
        val indicatorView = findViewById<AppCompatTextView>(R.id.tv_indicator)
        // The label is one-based: index 2 with 5 photos reads 3/5.
        indicatorView.text = String.format(Locale.getDefault(), "%d/%d", (imageIndex + 1), filmPhotoCount)

        // The listener restores full opacity when a fade starts and unregisters itself when that
        // fade ends or is cancelled.
        mIndexIndicatorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                mIndexIndicatorAnimator.removeListener(this)
            }

            override fun onAnimationCancel(animation: Animator?) {
                mIndexIndicatorAnimator.removeListener(this)
            }

            override fun onAnimationStart(animation: Animator?) {
                with(indicatorView) { this.alpha = 1f }
            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })

        // A fade that is still running is ended, so start() replays it from full opacity.
        if (mIndexIndicatorAnimator.isStarted) {
            mIndexIndicatorAnimator.end()
        }
        mIndexIndicatorAnimator.start()
    }

    override fun onBackPressed() {
        val data = Intent()
        // Returns the zero-based index to the caller with RESULT_OK, under the same key it was
        // read from.
        data.putExtra("extra_image_index", imageIndex)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        imageIndex = position
        updateIndicator()
    }
}
