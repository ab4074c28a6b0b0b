/*
 * Dagger module that holds the view passed at construction and offers it as
 * ChooseCinemaContract.View, kept once per activity-scoped component.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Provides;

@dagger.Module
public class ChooseCinemaModule {

    private ChooseCinemaContract.View view;

    public ChooseCinemaModule(ChooseCinemaContract.View view) {
        this.view = view;
    }

    @ActivityScoped
    @Provides
    ChooseCinemaContract.View provideChooseCinemaView() {
        return view;
    }
}
