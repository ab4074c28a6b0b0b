/*
 * Sets the fragment's mPresenter field. injectMembers draws a presenter from the stored provider,
 * while the static injectMPresenter takes one directly; DaggerTabHomeComponent uses the static
 * form to hand in a presenter it has just built.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeFragment_MembersInjector
    implements MembersInjector<TabHomeFragment> {
  private final Provider<TabHomePresenter> presenterProvider;

  public TabHomeFragment_MembersInjector(Provider<TabHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabHomeFragment> create(
      Provider<TabHomePresenter> presenterProvider) {
    return new TabHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabHomeFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      TabHomeFragment instance, TabHomePresenter mPresenter) {
    // Plain field assignment from another class, so mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
