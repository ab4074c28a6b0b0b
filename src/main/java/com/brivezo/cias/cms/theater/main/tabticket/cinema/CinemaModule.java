/*
 * Supplies the fragment, as CinemaContract.View, to the presenter's injected constructor.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import dagger.Module;
import dagger.Provides;

@Module
public class CinemaModule {
    private CinemaContract.View view;

    public CinemaModule(CinemaContract.View view) {
        this.view = view;
    }

    @Provides
    CinemaContract.View provideCinemaView() {
        return view;
    }
}
