/*
 * Uses ButterKnife to fill a MovieView's list, refresh layout, empty view and content frame from
 * an inflated page view, and clears them on unbind. Each lookup fails at construction if its id is
 * missing or the view has the wrong type. The content frame id comes from a different R class than
 * the others. unbind may be called only once.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;

public class MovieView_ViewBinding implements Unbinder {
    private MovieView target;

    @UiThread
    public MovieView_ViewBinding(MovieView movieView, View view) {
        this.target = movieView;
        movieView.rvFilms = Utils.findRequiredViewAsType(view, R.id.rv_picture, "field 'rvFilms'", RecyclerView.class);
        movieView.mPtrFrameLayout = Utils.findRequiredViewAsType(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrLoadingFrameLayout.class);
        // The empty view is taken as a plain View, so any view type is accepted for this id.
        movieView.mEmptyView = Utils.findRequiredView(view, R.id.emptyView, "field 'mEmptyView'");
        movieView.mLayoutContent = Utils.findRequiredViewAsType(view, com.brivezo.cias.oscar.R.id.lay_content, "field 'mLayoutContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieView movieView = this.target;
        if (movieView == null) {
            // A second unbind reaches this, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Once cleared, page calls such as showFilm would hit null views until the page is bound
        // again.
        movieView.rvFilms = null;
        movieView.mPtrFrameLayout = null;
        movieView.mEmptyView = null;
        movieView.mLayoutContent = null;
    }
}
