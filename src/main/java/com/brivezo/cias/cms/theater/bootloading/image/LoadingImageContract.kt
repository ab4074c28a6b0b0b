/*
 * View and Presenter roles for the boot image screen's countdown.
 */
package com.brivezo.cias.cms.theater.bootloading.image

interface LoadingImageContract {

    interface View {

        fun updateCountDownTime(seconds: Int)

        fun showTimeFinish()

    }

    interface Presenter {

        fun start()

        fun startTimer()

        fun cancelTimer()
    }
}
