/*
 * Supplies the web view by calling WebModule.provideWebView on every get and turns a null result
 * into a NullPointerException; DaggerWebComponent wraps it so that call happens once.
 */
package com.brivezo.cias.cms.theater.web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebModule_ProvideWebViewFactory implements Factory<WebContract.View> {
  private final WebModule module;

  public WebModule_ProvideWebViewFactory(WebModule module) {
    this.module = module;
  }

  @Override
  public WebContract.View get() {
    return Preconditions.checkNotNull(module.provideWebView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebContract.View> create(WebModule module) {
    return new WebModule_ProvideWebViewFactory(module);
  }
}
