/*
 * Dagger component, scoped per activity, that combines AppComponent's bindings with
 * ChooseCinemaModule to inject ChooseCinemasActivity.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(dependencies = AppComponent.class, modules = ChooseCinemaModule.class)
public interface ChooseCinemaComponent {
    void inject(ChooseCinemasActivity activity);
}
