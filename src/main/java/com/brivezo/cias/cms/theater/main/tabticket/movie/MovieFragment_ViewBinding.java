/*
 * Links MovieFragment's tab strip and pager fields to views in its inflated layout using
 * ButterKnife, and clears them on unbind. The constructor fails if either view id is missing or
 * has the wrong type. unbind may run only once.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class MovieFragment_ViewBinding implements Unbinder {
    private MovieFragment target;

    @UiThread
    public MovieFragment_ViewBinding(MovieFragment movieFragment, View view) {
        this.target = movieFragment;
        movieFragment.mTlMovieIndicator = Utils.findRequiredViewAsType(view, R.id.tl_movie_indicator, "field 'mTlMovieIndicator'", TabLayout.class);
        movieFragment.mViewPagerMovie = Utils.findRequiredViewAsType(view, R.id.viewpage_movie, "field 'mViewPagerMovie'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieFragment movieFragment = this.target;
        // A second unbind reaches this, because the first one nulled target.
        if (movieFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping the field references lets the views be released once the fragment's view is
        // gone.
        movieFragment.mTlMovieIndicator = null;
        movieFragment.mViewPagerMovie = null;
    }
}
