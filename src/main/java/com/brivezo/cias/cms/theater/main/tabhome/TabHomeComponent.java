package com.brivezo.cias.cms.theater.main.tabhome;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.FragmentScoped;

import dagger.Component;

/**
 * Builds the home tab's objects once per fragment scope from the app component's services and
 * TabHomeModule, and fills a TabHomeFragment through inject.
 */
@FragmentScoped
@Component(
    dependencies = AppComponent.class,
    modules = TabHomeModule.class
)
public interface TabHomeComponent {
  void inject(TabHomeFragment tabHomeFragment);
}
