/*
 * Plays the FilmResource passed in the "extra_video" extra in a VideoView with a media controller.
 * Playback starts once the player is prepared, and the activity closes on completion or error. A
 * missing or empty URL shows a non-cancelable dialog that leaves the screen when dismissed. The
 * network receiver is registered in onResume and unregistered in onPause, so connection toasts
 * appear only while the activity is in the foreground. Info events show the progress bar while
 * buffering.
 */
package com.brivezo.cias.cms.theater.videoplayer

import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import com.afollestad.materialdialogs.MaterialDialog
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource

import kotlinx.android.synthetic.main.activity_video_player.*

import timber.log.Timber

class VideoPlayerActivity : BaseActivity(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    companion object {
        private const val TAG = "VideoPlayerActivity"
    }

    private var filmResource: FilmResource? = null
    private var mediaController: VideoMediaController? = null
    /**
     * Both are built in initData during onCreate, before onResume first registers the receiver
     * with this filter.
     */
    private lateinit var mNetChangerReceiver: NetChangeReceiver
    private lateinit var mIntentFilter: IntentFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        // initData must run first because initPlayer reads filmResource.
        initData()
        initPlayer()
    }

    private fun initData() {
        filmResource = intent.getParcelableExtra<FilmResource>("extra_video")
        mIntentFilter = IntentFilter()
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetChangerReceiver = NetChangeReceiver()
    }

    private fun initPlayer() {
        mediaController = VideoMediaController(this)
        video_view.setMediaController(mediaController)
        video_view.setOnErrorListener(this)
        video_view.setOnCompletionListener(this)
        video_view.setOnPreparedListener(this)

        // A null resource, a null URL or an empty URL all lead to the error dialog instead of
        // playback.
        if (filmResource != null && filmResource!!.url != null && filmResource!!.url!!.isNotEmpty()) {
            video_view.setVideoPath(filmResource!!.url)
        } else {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        MaterialDialog.Builder(this)
                .content("视频获取错误，请稍后尝试")
                .positiveText(R.string.dialog_button_i_known)
                .cancelable(false)
                .dismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        // Because the dialog is not cancelable, this runs after the user taps the
                        // button and then leaves the activity.
                        this@VideoPlayerActivity.onBackPressed()
                    }
                })
                .show()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        finish()
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return true
    }

    override fun onCompletion(mp: MediaPlayer) {
        finish()
    }

    override fun onPrepared(mp: MediaPlayer) {
        // The info listener is attached to the prepared MediaPlayer, so buffering events are
        // handled only after preparation.
        mp.setOnInfoListener(this)
        video_view.start()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is always registered when this
        // runs.
        unregisterReceiver(mNetChangerReceiver)
        video_view?.apply {
            if (canPause()) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(mNetChangerReceiver, mIntentFilter)
        // After stopPlayback in onStop has released the player, VideoView.resume reopens the video
        // on return.
        video_view?.resume()
    }

    override fun onStop() {
        super.onStop()
        video_view?.apply {
            pause()
            stopPlayback()
        }
    }

    private inner class VideoMediaController(context: Context) : MediaController(context) {
        override fun hide() {
            super.hide()
        }

        override fun show() {
            super.show()
        }
    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Logs every raw info code, including the ones the when below ignores.
        Timber.d(what.toString() + "")
        when (what) {
//          开始缓存
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                progress_bar.visibility = View.VISIBLE
                Timber.d("-----BUFFER START-----")
            }
//          结束缓存
            MediaPlayer.MEDIA_INFO_BUFFERING_END, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                Timber.d("-----BUFFER END-----")
                // The bar is hidden only if the player is actually playing, so an end event while
                // stalled keeps it visible.
                if (mp.isPlaying) {
                    progress_bar.visibility = View.GONE
                }
            }
        }
        // Returning false leaves the info events unconsumed.
        return false
    }
}
