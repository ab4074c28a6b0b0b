/*
 * Sets the presenter field of a PaySuccessActivity. injectMembers takes a presenter from the
 * supplied provider. The static injectMPaySuccessPresenter writes a given presenter directly, and
 * DaggerPaySuccessCompenent calls it.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySuccessActivity_MembersInjector
    implements MembersInjector<PaySuccessActivity> {
  private final Provider<PaySuccessPresenter> presenterProvider;

  public PaySuccessActivity_MembersInjector(Provider<PaySuccessPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaySuccessActivity> create(Provider<PaySuccessPresenter> presenterProvider) {  
      return new PaySuccessActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaySuccessActivity instance) {  
    injectMPaySuccessPresenter(instance, presenterProvider.get());
  }

  public static void injectMPaySuccessPresenter(PaySuccessActivity instance, PaySuccessPresenter mPaySuccessPresenter) {  
    // Writes the package-private field directly, so the activity's presenter field must not be
    // private.
    instance.presenter = mPaySuccessPresenter;
  }
}
