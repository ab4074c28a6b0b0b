/*
 * Dagger component for the seat-selection screen, scoped per activity, that takes app-wide
 * bindings from AppComponent and the view from ChooseSeatModule to inject ChooseSeatActivity.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(dependencies = AppComponent.class, modules = ChooseSeatModule.class)
public interface ChooseSeatComponent {

    void inject(ChooseSeatActivity chooseSeatActivity);
}
