/*
 * Hands the view given to its constructor to the component; provideView returns that same
 * instance, which is kept for the component's fragment scope.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import com.brivezo.cias.cms.theater.common.FragmentScoped;

import dagger.Provides;

@dagger.Module
public class TabHomeModule {

    private TabHomeContract.View view;

    public TabHomeModule(TabHomeContract.View view) {
        this.view = view;
    }

    @FragmentScoped
    @Provides
    TabHomeContract.View provideView() {
        return view;
    }
}
