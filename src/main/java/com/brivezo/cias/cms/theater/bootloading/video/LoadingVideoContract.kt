/*
 * A view that shows a countdown in seconds and its end, paired with a presenter that starts or
 * cancels that countdown and loads the video.
 */
package com.brivezo.cias.cms.theater.bootloading.video

interface LoadingVideoContract {

    interface View {
        /*
      设置倒计时
       */
        fun updateCountDownTime(second:Int)
        /*
        显示倒计时结束
         */
        fun showTimeFinish()
    }

    interface Presenter {

        fun start()

        fun startTimer()//开启倒计时

        fun cancelTimer()//取消倒计时

        fun loadVideo()//加载视频
    }
}
