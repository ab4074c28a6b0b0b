/*
 * Stores an OurPresenter in a TabOurFragment's presenter field. injectMembers pulls one from the
 * provider on each call, while the static injectMOurPresenter lets a caller such as the component
 * pass in a presenter it built itself.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabOurFragment_MembersInjector implements MembersInjector<TabOurFragment> {
  private final Provider<OurPresenter> presenterProvider;

  public TabOurFragment_MembersInjector(Provider<OurPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabOurFragment> create(Provider<OurPresenter> presenterProvider) {
    return new TabOurFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabOurFragment instance) {
    injectMOurPresenter(instance, presenterProvider.get());
  }

  public static void injectMOurPresenter(TabOurFragment instance, OurPresenter presenter) {
    instance.presenter = presenter;
  }
}
