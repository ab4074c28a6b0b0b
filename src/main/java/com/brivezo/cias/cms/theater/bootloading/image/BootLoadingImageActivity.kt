/*
 * Boot splash screen that shows a launch image from the saved boot config under a transparent
 * status bar, with a skip label counting down from 3. Dagger builds a LoadingImagePresenter with
 * this activity as its View. onResume starts the presenter's timer, which calls back
 * updateCountDownTime on each tick and showTimeFinish at the end. Both the timeout and the skip
 * button open the main screen and finish this activity. onStop cancels the timer so no callback
 * runs while the screen is hidden.
 */
package com.brivezo.cias.cms.theater.bootloading.image

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper

import javax.inject.Inject

class BootLoadingImageActivity : BaseActivity(), LoadingImageContract.View {

    companion object {
        private const val TAG = "BootLoadingImageActivit"
    }

    @Inject
    lateinit var mPresenter: LoadingImagePresenter

    /**
     * Read once in initInjector; null when nothing was saved, in which case no launch image is
     * loaded.
     */
    private var bootConfig: BootConfig? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_boot_logding_image)
        ButterKnife.bind(this)
        // Must run before initViews, because initViews reads bootConfig, which is set here.
        initInjector()
        initViews()
    }

    private fun initInjector() {
        DaggerLoadingImageComponent
                .builder()
                .appComponent((application as TheaterApp).appComponent)
                .loadingImageModule(LoadingImageModule(this))
                .build().inject(this)
        bootConfig = LocalSaveHelper.getBootConfig()
    }


    private fun initViews() {
        // From Lollipop on, the layout is drawn under a transparent status bar so the launch image
        // fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        var tv = findViewById<AppCompatTextView>(R.id.tv_skip_end_time)
        var text: String
        // Shows 3 before the timer's first tick, matching the presenter's 3000 ms countdown.
        text = String.format(resources.getString(R.string.skip_end_time), 3)
        tv.text = text

        val androidLaunchImage = bootConfig?.androidLaunchImage
        if (androidLaunchImage != null) {
            val file0 = androidLaunchImage.file0
            // Loads only a non-null, non-empty path; otherwise the image view is left as the
            // layout defines it.
            if(null != file0 && file0.length >0) {
                Glide.with(this)
                        .load(androidLaunchImage.file0)
                        .into(findViewById<ImageView>(R.id.iv_boot))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starting a CountDownTimer always restarts it from its full length, so coming back after
        // onStop counts down from 3 again.
        mPresenter.startTimer()

    }

    private fun gotoMainAndFinish() {
        ActivityRouter.gotoMain(this)
        finish()
    }

    @OnClick(R.id.lay_skip)
    fun clickSkip() {
        // Cancelled first so that onFinish cannot call showTimeFinish and open the main screen a
        // second time.
        mPresenter.cancelTimer()
        gotoMainAndFinish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume: without this, the timer could finish in the background and open the
        // main screen.
        mPresenter.cancelTimer()
    }

    override fun updateCountDownTime(seconds: Int) {
        var tv = findViewById<AppCompatTextView>(R.id.tv_skip_end_time)
        var text: String
        // The seconds come from the presenter's integer division, e.g. 2990 ms left shows 2.
        text = String.format(resources.getString(R.string.skip_end_time), seconds)
        tv.text = text
    }

    override fun showTimeFinish() {
        var tv = findViewById<AppCompatTextView>(R.id.tv_skip_end_time)
        var text: String
        text = String.format(resources.getString(R.string.skip_end_time), 0)
        tv.text = text
        // Called from the timer's onFinish, so the timeout leads to the same path as the skip
        // button.
        gotoMainAndFinish()
    }

}
