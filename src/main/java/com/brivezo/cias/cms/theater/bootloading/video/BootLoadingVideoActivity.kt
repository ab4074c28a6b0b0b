/*
 * Plays the launch video stored locally under a name derived from the boot config's URL, and goes
 * to the main screen when it completes, fails or is skipped, or when no URL is set. onCreate binds
 * views, injects through the Dagger component and reads the boot config, then sets the video
 * source. injectDependencies must run before playAdVideo, because playAdVideo reads bootConfig.
 * Playback position survives pauses through currentPosition: onPause saves it and pauses, onStart
 * starts the video and onResume seeks back. The file name comes from the same StorageUtils helper
 * that VideoIntentService uses for the downloaded file.
 */
package com.brivezo.cias.cms.theater.bootloading.video

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import butterknife.ButterKnife
import butterknife.OnClick
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.StorageUtils
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activitu_boot_loading_video.*
import timber.log.Timber

/*
* 先播放
* */
class BootLoadingVideoActivity : BaseActivity(), LoadingVideoContract.View {

    @Inject
    lateinit var mPresenter: LoadingVideoPresenter
    /**
     * Position in milliseconds, saved in onPause and restored in onResume. It starts at 0, so the
     * first resume seeks to the beginning.
     */
    private var currentPosition: Int = 0
    /**
     * Loaded once in injectDependencies. A null config, or a null or blank file0, means there is
     * no video to play.
     */
    private var bootConfig: BootConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitu_boot_loading_video)
        ButterKnife.bind(this)
        injectDependencies()
        setupAdVideo()

    }

    private fun injectDependencies() {
        DaggerLoadingVideoComponent.builder()
                .loadingVideoModule(LoadingVideoModule(this))
                .aPIServiceComponent((application as TheaterApp).getAPIServiceComponent())
                .build()
                .inject(this)
        bootConfig = LocalSaveHelper.getBootConfig()
    }

    private fun setupAdVideo() {
        playAdVideo()
    }

    private fun playAdVideo() {
        var videoUrl = bootConfig?.androidLaunchImage?.file0
        // Both the null and the blank case skip straight to main, so an empty player is never
        // shown.
        if (videoUrl == null || videoUrl.isBlank()) {
            skipToMain()
        } else {
            // The name comes from the URL alone, so it matches the final name VideoIntentService
            // renames its download to, not the temp name.
            val adVideo = File(StorageUtils.getAdVideoPath(this),
                    StorageUtils.generateAdVideoFileName(videoUrl))
            Timber.d("AdVideo path: %s", adVideo.absolutePath)
            video_view.setVideoURI(Uri.fromFile(adVideo))
            video_view.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                skipToMain()
            })
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and run skipToMain a second time.
            video_view.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                skipToMain()
                return@OnErrorListener true
            })
        }
    }

    @OnClick(R.id.lay_skip)
    fun clickSkip() {
        skipToMain()
    }

    override fun showTimeFinish() {

    }

    override fun updateCountDownTime(second: Int) {

    }

    /**
     * Reached from completion, error, the skip button and the missing-URL case. It stops playback
     * before routing, and finish removes this screen from the back stack.
     */
    private fun skipToMain() {
        video_view.stopPlayback()
        ActivityRouter.gotoMain(this)
        finish()
    }


    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onResume: " + currentPosition)
        video_view.start()
    }

    override fun onResume() {
        super.onResume()
        video_view.seekTo(currentPosition)
    }

    override fun onPause() {
        super.onPause()
        // Read before pause() so that onResume can seek back to this exact point.
        currentPosition = video_view.currentPosition

        Log.d(TAG, "onPause: " + currentPosition)
        video_view.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded by isPlaying, because skipToMain has already stopped playback on the normal
        // exits.
        if (video_view.isPlaying) {
            Timber.d("Video stop")
            video_view.stopPlayback()
        }
    }

    companion object {
        private val TAG = "BootLoadingVideoActivit"
    }

}
