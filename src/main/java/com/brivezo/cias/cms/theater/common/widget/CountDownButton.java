package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 倒计时按钮。startTimer disables the button and counts down, telling the listener each tick; when
 * the time is up the button is enabled again and the listener hears onFinish. Starting again
 * restarts the count.
 */
public class CountDownButton extends AppCompatButton {

    public interface OnTimerTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;
    private OnTimerTickListener onTimerTickListener;
    private long endTime;
    private long interval;
    private boolean resumeOnAttach;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerTickListener(OnTimerTickListener listener) {
        this.onTimerTickListener = listener;
    }

    /**
     * @param millisInFuture    how long to count down
     * @param countDownInterval time between ticks
     */
    public void startTimer(long millisInFuture, long countDownInterval) {
        cancelTimer();
        setEnabled(false);
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        interval = countDownInterval;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onTimerTickListener != null) {
                    onTimerTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                if (onTimerTickListener != null) {
                    onTimerTickListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        resumeOnAttach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A timer left running would tick into a view that is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startTimer(endTime - SystemClock.elapsedRealtime(), interval);
        }
    }
}
