package com.brivezo.cias.cms.theater.app;

import android.view.MotionEvent;

/**
 * Activity that the user can close by swiping right from its left edge: a drag that starts within
 * the edge and ends more than a third of the window further right finishes the activity.
 */
public class BaseSwipeBackActivity extends BaseActivity {

    private static final int EDGE_SIZE_DP = 20;

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX;
    private float downY;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (!enable) {
            tracking = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        float dx = ev.getX() - downX;
                        float dy = Math.abs(ev.getY() - downY);
                        int width = getWindow().getDecorView().getWidth();
                        if (dx > width / 3f && dx > dy) {
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
