/*
 * Sets the mPresenter field of an ActivityModifyInfo to a ModifyInfoPresenter. injectMembers pulls
 * a presenter from the stored provider, while the static injectMPresenter takes one directly; the
 * component in this package calls the static form with a presenter it builds itself.
 */
package com.brivezo.cias.cms.theater.user.modify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityModifyInfo_MembersInjector implements MembersInjector<ActivityModifyInfo> {
  private final Provider<ModifyInfoPresenter> presenterProvider;

  public ActivityModifyInfo_MembersInjector(Provider<ModifyInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityModifyInfo> create(
      Provider<ModifyInfoPresenter> presenterProvider) {
    return new ActivityModifyInfo_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityModifyInfo instance) {
    // The provider is asked again on every call, so whether injections share a presenter depends
    // only on what that provider returns.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(ActivityModifyInfo instance,
      ModifyInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
