/*
 * Sets the mPresenter field of an ActivityNickName to a NickNamePresenter. injectMembers obtains a
 * presenter from the stored provider, while the static injectMPresenter accepts one directly;
 * DaggerNickNameComponent calls the static form with a presenter it constructs.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityNickName_MembersInjector
    implements MembersInjector<ActivityNickName> {
  private final Provider<NickNamePresenter> presenterProvider;

  public ActivityNickName_MembersInjector(Provider<NickNamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityNickName> create(
      Provider<NickNamePresenter> presenterProvider) {
    return new ActivityNickName_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityNickName instance) {
    // The provider is called every time, so presenter sharing across activities depends entirely
    // on that provider.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      ActivityNickName instance, NickNamePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
