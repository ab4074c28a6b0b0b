/*
 * Runs a five-second countdown for the view. startTimer starts a CountDownTimer, created on first
 * use, that reports the remaining whole seconds about once per second and then signals the end.
 * cancelTimer stops it.
 */
package com.brivezo.cias.cms.theater.bootloading.video

import android.content.ContentValues.TAG
import android.os.CountDownTimer
import android.util.Log
import com.brivezo.cias.cms.theater.common.net.APIService
import javax.inject.Inject

class LoadingVideoPresenter @Inject constructor(private val apiService: APIService,
                                                private val view: LoadingVideoContract.View) : LoadingVideoContract.Presenter {


    /*
   倒计时
    */
    private val bootCountDownTimer by lazy {
        // Total 5,000 ms with a 1,000 ms tick. Because the timer is lazy, calling cancelTimer
        // before startTimer creates it only to cancel it.
        object : CountDownTimer(5 * 1000.toLong(), 1000) {

            override fun onFinish() {
                view?.showTimeFinish()
            }

            override fun onTick(remainTime: Long) {
                // Integer division truncates, so 4,999 ms remaining is shown as 4.
                view?.updateCountDownTime((remainTime / 1000).toInt())
                Log.d(TAG, "onTick: " + remainTime)
            }
        }
    }


    override fun start() {


    }

    override fun startTimer() {
        bootCountDownTimer.start()
    }

    override fun cancelTimer() {
        bootCountDownTimer.cancel()
    }

    override fun loadVideo() {
    }

}
