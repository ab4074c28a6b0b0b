/*
 * Dagger members injector for ChooseSeatActivity: it keeps a provider of the presenter, and on
 * each injectMembers call it takes one presenter from that provider and writes it into the
 * activity's presenter field.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseSeatActivity_MembersInjector implements MembersInjector<ChooseSeatActivity> {
  private final Provider<ChooseSeatPresenter> presenterProvider;

  public ChooseSeatActivity_MembersInjector(Provider<ChooseSeatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseSeatActivity> create(Provider<ChooseSeatPresenter> presenterProvider) {
      return new ChooseSeatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseSeatActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class has to stay in the activity's
   * package.
   */
  public static void injectMPresenter(ChooseSeatActivity instance, ChooseSeatPresenter presenter) {
    instance.presenter = presenter;
  }
}
