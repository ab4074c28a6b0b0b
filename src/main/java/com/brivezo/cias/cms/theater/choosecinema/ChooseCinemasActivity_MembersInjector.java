/*
 * Sets the activity's presenter field. create and injectMembers give the MembersInjector form,
 * which asks the provider for a presenter on each call. The static injectMPresenter is the method
 * DaggerChooseCinemaComponent calls directly.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCinemasActivity_MembersInjector
    implements MembersInjector<ChooseCinemasActivity> {
  private final Provider<ChooseCinemaPresenter> presenterProvider;

  public ChooseCinemasActivity_MembersInjector(
      Provider<ChooseCinemaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCinemasActivity> create(
      Provider<ChooseCinemaPresenter> presenterProvider) {
    return new ChooseCinemasActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCinemasActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      ChooseCinemasActivity instance, ChooseCinemaPresenter mPresenter) {
    // Writes the field directly, so it must stay non-private in the activity.
    instance.presenter = mPresenter;
  }
}
