/*
 * Sets a NewsPresenter on the fragment's mPresenter field: injectMembers takes a presenter from
 * the provider on each call, while the static injectMPresenter lets a component pass one it built
 * itself, as DaggerNewsComponent does.
 */
package com.brivezo.cias.cms.theater.main.tabnews;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> presenterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(NewsFragment instance, NewsPresenter mPresenter) {
    // Assigns the field directly, with no null check, replacing any earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
