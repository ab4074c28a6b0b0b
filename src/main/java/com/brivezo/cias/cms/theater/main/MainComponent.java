/*
 * Declares the activity-scoped injector for MainActivity, which combines MainModule's bindings
 * with those that AppComponent exposes.
 */
package com.brivezo.cias.cms.theater.main;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
