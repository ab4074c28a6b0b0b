/*
 * Assigns a presenter from the provider to the activity's presenter field each time injectMembers
 * runs. The static injectMPresenter writes the field directly, so that field must stay non-private
 * for the write to compile.
 */
package com.brivezo.cias.cms.theater.choosecity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCityActivity_MembersInjector
    implements MembersInjector<ChooseCityActivity> {
  private final Provider<ChooseCityPresenter> presenterProvider;

  public ChooseCityActivity_MembersInjector(
      Provider<ChooseCityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCityActivity> create(
      Provider<ChooseCityPresenter> presenterProvider) {
    return new ChooseCityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCityActivity instance) {
    // Calls get on every injection, so whether presenters are shared depends entirely on the
    // provider.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      ChooseCityActivity instance, ChooseCityPresenter presenter) {
    instance.presenter = presenter;
  }
}
