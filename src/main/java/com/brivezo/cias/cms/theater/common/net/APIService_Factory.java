/*
 * Dagger Factory that builds an APIService from an APIClient provider and a TheaterContract
 * provider passed in at creation.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.core.net.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIService_Factory implements Factory<APIService> {
  private final Provider<APIClient> clientProvider;

  private final Provider<TheaterContract> contractProvider;

  public APIService_Factory(
      Provider<APIClient> clientProvider, Provider<TheaterContract> contractProvider) {

    this.clientProvider = clientProvider;

    this.contractProvider = contractProvider;
  }

  @Override
  public APIService get() {
    // Each call constructs a new APIService from freshly resolved dependencies and, unlike the
    // module factories, applies no null check.
    return new APIService(clientProvider.get(), contractProvider.get());
  }

  public static Factory<APIService> create(
      Provider<APIClient> clientProvider, Provider<TheaterContract> contractProvider) {
    return new APIService_Factory(clientProvider, contractProvider);
  }
}
