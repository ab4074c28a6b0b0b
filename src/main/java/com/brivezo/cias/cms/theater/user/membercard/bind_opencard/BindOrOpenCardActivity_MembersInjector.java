/*
 * Injects BindOrOpenCardActivity's members. injectMembers takes one presenter from the provider on
 * each call. It writes that presenter through injectMPresenter straight into the activity's
 * package-private field.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindOrOpenCardActivity_MembersInjector implements
        MembersInjector<BindOrOpenCardActivity> {
  private final Provider<BindOrOpenCardPresenter> presenterProvider;

  public BindOrOpenCardActivity_MembersInjector(
      Provider<BindOrOpenCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindOrOpenCardActivity> create(
      Provider<BindOrOpenCardPresenter> presenterProvider) {
    return new BindOrOpenCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindOrOpenCardActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      BindOrOpenCardActivity instance, BindOrOpenCardPresenter mPresenter) {
    // This is a direct field write, which is why the activity's presenter field cannot be private.
    instance.presenter = mPresenter;
  }
}
