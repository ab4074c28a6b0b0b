/*
 * Fills BootLoadingImageActivity's mPresenter field. injectMembers takes the presenter from the
 * Provider given at creation, while the static injectMPresenter lets a caller pass a presenter it
 * already has.
 */
package com.brivezo.cias.cms.theater.bootloading.image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootLoadingImageActivity_MembersInjector
    implements MembersInjector<BootLoadingImageActivity> {
  private final Provider<LoadingImagePresenter> mPresenterProvider;

  public BootLoadingImageActivity_MembersInjector(
      Provider<LoadingImagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BootLoadingImageActivity> create(
      Provider<LoadingImagePresenter> mPresenterProvider) {
    return new BootLoadingImageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BootLoadingImageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must be visible within the package. No null check is
   * made here.
   */
  public static void injectMPresenter(
      BootLoadingImageActivity instance, LoadingImagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
