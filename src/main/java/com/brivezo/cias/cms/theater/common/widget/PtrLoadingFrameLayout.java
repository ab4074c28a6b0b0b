/*
 * A horizontal pull-to-refresh layout whose every constructor installs a LoadingHeaderView, both
 * as the header view and as a UI handler, so that the header receives pull-state callbacks.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PtrLoadingFrameLayout extends HorizontalPtrFrameLayout {

    private LoadingHeaderView headerView;

    public PtrLoadingFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrLoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrLoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    /**
     * Registering the header as a UI handler as well as the header view lets it react to pull
     * progress, not just be shown.
     */
    private void initHeader() {
        this.headerView = new LoadingHeaderView(getContext());
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
    }

    /**
     * Gives callers the same header instance installed at construction.
     */
    public LoadingHeaderView getHeader() {
        return headerView;
    }
}
