/*
 * Puts a presenter into WXEntryActivity's presenter field, either from a provider through
 * injectMembers or through the static injectPresenter that a component calls directly.
 */
package com.brivezo.cias.oscar.wxapi;

import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns WXEntryActivity's presenter field. The Kotlin lateinit property exposes that field to
 * this package as a plain public field.
 */
public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryPresenter> presenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WXEntryPresenter> presenterProvider) {
    return new WXEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // Calls get on every injection, so whether instances are shared depends on the provider passed
    // in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WXEntryActivity instance, WXEntryPresenter presenter) {
    instance.presenter = presenter;
  }
}
