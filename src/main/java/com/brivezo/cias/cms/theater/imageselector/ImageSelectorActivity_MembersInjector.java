/*
 * Sets ImageSelectorActivity's mPresenter field. injectMembers takes the presenter from a
 * provider, and the static injectMPresenter takes it directly; the component above uses the static
 * form.
 */
package com.brivezo.cias.cms.theater.imageselector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSelectorActivity_MembersInjector implements MembersInjector<ImageSelectorActivity> {
  private final Provider<ImageSelectorPresenter> presenterProvider;

  public ImageSelectorActivity_MembersInjector(Provider<ImageSelectorPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageSelectorActivity> create(Provider<ImageSelectorPresenter> presenterProvider) {
    return new ImageSelectorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageSelectorActivity instance) {  
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write, so mPresenter must be accessible from this package.
   */
  public static void injectMPresenter(ImageSelectorActivity instance, ImageSelectorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
