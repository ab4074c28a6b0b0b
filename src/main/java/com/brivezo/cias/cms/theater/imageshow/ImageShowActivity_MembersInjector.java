/*
 * Sets the presenter field of an ImageShowActivity in one of two ways: injectMembers takes a value
 * from the held Provider, and the static injectMPresenter assigns one directly. The image-show
 * component uses injectMPresenter with a presenter it has already built.
 */
package com.brivezo.cias.cms.theater.imageshow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageShowActivity_MembersInjector implements MembersInjector<ImageShowActivity> {
  private final Provider<ImageShowPresenter> mPresenterProvider;

  public ImageShowActivity_MembersInjector(Provider<ImageShowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImageShowActivity> create(
      Provider<ImageShowPresenter> mPresenterProvider) {
    return new ImageShowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImageShowActivity instance) {
    // Asks the provider for a presenter on each call, so whether instances repeat depends on that
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ImageShowActivity instance, ImageShowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
