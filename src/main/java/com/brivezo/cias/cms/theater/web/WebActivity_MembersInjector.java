/*
 * Sets a WebActivity's presenter field, either from a provider through injectMembers or directly
 * through the static injectMPresenter, which DaggerWebComponent uses with a presenter it built
 * itself.
 */
package com.brivezo.cias.cms.theater.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> presenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> presenterProvider) {
    return new WebActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // The provider is asked again on every injection.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(WebActivity instance, WebPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
