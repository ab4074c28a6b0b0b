/*
 * Supplies the MovieDetailContract.View passed to its constructor, so Dagger can inject it into
 * the presenter, with one instance per activity scope.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Provides;

@dagger.Module
public class MovieDetailModule {

    private MovieDetailContract.View view;

    public MovieDetailModule(MovieDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScoped
    MovieDetailContract.View provideMovieDetailView() {
        return view;
    }
}
