/*
 * Presenter that runs the splash countdown for the injected View. Its 3000 ms CountDownTimer
 * reports the whole seconds left on each tick and calls showTimeFinish when it ends. The View
 * controls its life through startTimer and cancelTimer.
 */
package com.brivezo.cias.cms.theater.bootloading.image

import android.os.CountDownTimer
import android.util.Log

import com.brivezo.cias.cms.theater.common.net.APIService

import javax.inject.Inject

class LoadingImagePresenter
@Inject constructor(
        private val mAPIService: APIService, private val mLoadingView: LoadingImageContract.View) : LoadingImageContract.Presenter {

    companion object {
        private const val TAG = "LoadingImagePresenter"
    }


    // The timer is created once per presenter and reused; start restarts it from 3000 ms, and
    // ticks come about every 1000 ms.
    private val bootCountDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 2990 ms left reports 2.
            mLoadingView.updateCountDownTime((millisUntilFinished / 1000).toInt())
            Log.d(TAG, "onTick: $millisUntilFinished")
        }

        override fun onFinish() {
            mLoadingView.showTimeFinish()
        }
    }

    override fun startTimer() {
        bootCountDownTimer.start()
    }

    override fun cancelTimer() {
        bootCountDownTimer.cancel()
    }

    override fun start() {

    }
}
