/*
 * Hands the view given at construction to the graph, so the presenter receives the same activity
 * that built the component.
 */
package com.brivezo.cias.cms.theater.choosecity;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Provides;

@dagger.Module
public class ChooseCityModule {

  private ChooseCityContract.View view;

  public ChooseCityModule(ChooseCityContract.View view) {
    this.view = view;
  }

  @ActivityScoped
  @Provides
  ChooseCityContract.View provideView() {
    return view;
  }
}
