/*
 * Drives an order's countdown on Android's CountDownTimer and forwards each tick and the finish to
 * registered listeners, caching the remaining milliseconds so callers can poll it through
 * getStopTimeInFuture and isFinish. The started flag lets several listeners share one timer:
 * startIfNoStart starts it only when it is not already running, and cancelIfNotListener stops it
 * only once the last listener is gone.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.os.CountDownTimer;
import android.util.Log;

import java.util.ArrayList;

/**
 * Description: 可根据监听器来自己停止和启动
 *
 */
public class OrderCountDownTimer extends CountDownTimer {

    /**
     * Remaining ms: millisInFuture until the first tick, then each tick's value, and 0 after
     * finish.
     */
    private long stopTimeInFuture;

    private ArrayList<OnOrderTimerUpdateListener> listeners;
    private boolean started;

    public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.stopTimeInFuture = millisInFuture;
        this.listeners = new ArrayList<OnOrderTimerUpdateListener>();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        stopTimeInFuture = millisUntilFinished;
        // Loops over a copy so a listener can unregister itself during its callback without a
        // ConcurrentModificationException.
        for (OnOrderTimerUpdateListener l : new ArrayList<OnOrderTimerUpdateListener>(listeners)) {
            l.onTick(millisUntilFinished);
        }
    }

    @Override
    public final void onFinish() {
        stopTimeInFuture = 0;
        for (OnOrderTimerUpdateListener l : new ArrayList<OnOrderTimerUpdateListener>(listeners)) {
            l.onFinish();
        }
        // Reset so that a later startIfNoStart will start the timer again.
        started = false;
    }

    /** register a timer watchable */
    public synchronized void registerTimerUpdateListener(OnOrderTimerUpdateListener l) {
        if (!listeners.contains(l)) {
            Log.d("OrderCountDownTimer", "registerTimerUpdateListener: " + l);
            listeners.add(l);
        }
    }

    /** unregister a timer watchable */
    public synchronized void unregisterTimerUpdateListener(OnOrderTimerUpdateListener l) {
        if (listeners.remove(l)) {
            Log.d("OrderCountDownTimer", "unregisterTimerUpdateListener: " + l);
        }
    }

    public final synchronized void cancelIfNotListener() {
        if (listeners == null || listeners.isEmpty()) {
            cancel();
            started = false;
        }
    }

    public final void startIfNoStart(){
        // Guards against calling start() twice, which would restart the countdown from
        // millisInFuture.
        if(!started){
            started = true;
            start();
        }
    }

    public interface OnOrderTimerUpdateListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public long getStopTimeInFuture() {
        return stopTimeInFuture;
    }

    public boolean isFinish() {
        return this.stopTimeInFuture == 0;
    }

    public boolean isStarted() {
        return started;
    }

}
