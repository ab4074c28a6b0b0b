/*
 * Holds the view instance passed in by the caller and provides it to Dagger as
 * ChooseSeatContract.View, so the presenter gets the activity that built the component.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Provides;

@dagger.Module
public class ChooseSeatModule {

    private ChooseSeatContract.View view;

    public ChooseSeatModule(ChooseSeatContract.View view) {
        this.view = view;
    }

    @ActivityScoped
    @Provides
    ChooseSeatContract.View provideChooseSeatView(){
        return view;
    }

}
