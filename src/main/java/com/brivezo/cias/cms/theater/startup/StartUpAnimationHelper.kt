/*
 * Base class for startup-screen entry animations. Subclasses supply the view to animate and the
 * animation itself, and call onAnimationEnd when it finishes so that the registered listener is
 * notified.
 */
package com.brivezo.cias.cms.theater.startup

import android.content.Context
import android.support.annotation.CallSuper
import android.view.View

/**
 * 起点界面入场动画辅助工具。
 */
abstract class StartUpAnimationHelper(
        private val mStartupActivity: StartupActivity) {

    /**
     * Stays null until a listener is set, and in that case onAnimationEnd does nothing.
     */
    private var animationEndListener: OnAnimationEndListener? = null

    /**
     * 获取当前显示的 View。
     */
    abstract val currentView: View

    fun startAnimation() {
        // Posting to the view delays the animation until the view's message queue runs it, rather
        // than starting it in the same call.
        currentView.post(Runnable {
            showApproachAnimation(mStartupActivity)
        })
    }

    /**
     * 显示入场动画。
     */
    protected abstract fun showApproachAnimation(context: Context)

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun setOnAnimationEndListener(listener: OnAnimationEndListener) {
        this.animationEndListener = listener
    }

    @CallSuper
    protected fun onAnimationEnd() {
        animationEndListener?.onAnimationEnd()
    }

    interface OnAnimationEndListener {
        /**
         * 动画结束回调。
         */
        fun onAnimationEnd()
    }
}
