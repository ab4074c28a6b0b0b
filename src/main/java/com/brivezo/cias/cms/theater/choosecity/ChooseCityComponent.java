/*
 * Dagger component that builds an activity-scoped graph from the app component's bindings plus
 * ChooseCityModule, then fills the activity's injected fields.
 */
package com.brivezo.cias.cms.theater.choosecity;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(dependencies = AppComponent.class, modules = ChooseCityModule.class)
public interface ChooseCityComponent {

  void inject(ChooseCityActivity homeActivity);
}
