/*
 * Sets a PromotionFragment's presenter field. It does this either from a held provider through
 * injectMembers, or directly through the static injectPresenter, which DaggerPromotionComponent
 * calls.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionFragment_MembersInjector implements MembersInjector<PromotionFragment> {
  private final Provider<PromotionPresenter> presenterProvider;

  public PromotionFragment_MembersInjector(Provider<PromotionPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionFragment> create(Provider<PromotionPresenter> presenterProvider) {  
      return new PromotionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionFragment instance) {  
    // The provider is asked on every call, so repeated injection may replace the presenter with a
    // different instance, depending on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionFragment instance, PromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
