package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A pull-to-refresh frame that leaves horizontal drags to its content (pagers, horizontal lists)
 * and starts a pull only on a vertical drag.
 */
public class HorizontalPtrFrameLayout extends PtrFrameLayout {

    public HorizontalPtrFrameLayout(Context context) {
        super(context);
        disableWhenHorizontalMove(true);
    }

    public HorizontalPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }

    public HorizontalPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
