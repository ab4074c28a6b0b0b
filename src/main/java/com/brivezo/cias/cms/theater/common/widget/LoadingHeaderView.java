/*
 * Header for the pull-to-refresh frame that centres one LoadingView inside vertical padding. The
 * frame's UI callbacks start it when a refresh is prepared or begins, and ask it to stop on reset
 * or completion.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a LoadingView in the middle that animates while refreshing.
 */
public class LoadingHeaderView extends FrameLayout implements PtrUIHandler {

    private final LoadingView loadingView;

    public LoadingHeaderView(Context context) {
        super(context);
        // 15 dp turned into pixels by hand: 45 px at density 3, with the cast dropping any
        // fraction.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        loadingView = new LoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        loadingView.requestStop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingView.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        loadingView.requestStop();
    }

    /**
     * Pull distance is ignored, so the animation follows only the refresh state.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
