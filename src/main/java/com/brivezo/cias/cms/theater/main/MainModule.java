/*
 * Supplies the main screen's view to the injection graph, returning the instance given to the
 * constructor unchanged for the activity's scope.
 */
package com.brivezo.cias.cms.theater.main;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScoped
    @Provides
    MainContract.View provideView() {
        return view;
    }
}
