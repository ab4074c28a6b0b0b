/*
 * Wires the API service object graph with Dagger. The builder supplies an APIServiceModule, or a
 * default one if none was given, and initialize chains providers from it. The OkHttp client and
 * the response handler factory feed the API client, and the API client together with the theater
 * contract feeds APIService. Every provider is wrapped in DoubleCheck, so one component creates
 * each object once and returns that same instance on later calls.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.core.net.APIClient;
import com.brivezo.cias.core.net.ResponseHandlerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAPIServiceComponent implements APIServiceComponent {
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<ResponseHandlerFactory> responseHandlerFactoryProvider;
  private Provider<APIClient> apiClientProvider;
  private Provider<TheaterContract> theaterContractProvider;
  private Provider<APIService> aPIServiceProvider;

  private DaggerAPIServiceComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static APIServiceComponent create() {  
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.okHttpClientProvider = DoubleCheck.provider(APIServiceModule_ProvideOkHttpClientFactory.create(builder.aPIServiceModule));
    this.responseHandlerFactoryProvider = DoubleCheck.provider(APIServiceModule_ProvideResponseHandlerFactoryFactory.create(builder.aPIServiceModule));
    // Depends on the two providers above, so they must be assigned first.
    this.apiClientProvider = DoubleCheck.provider(APIServiceModule_ProvideApiClientWithLogFactory.create(builder.aPIServiceModule, okHttpClientProvider, responseHandlerFactoryProvider));
    this.theaterContractProvider = DoubleCheck.provider(APIServiceModule_ProvideRemoteTheaterContractFactory.create(builder.aPIServiceModule));
    // Because of DoubleCheck, generateAPIService hands back the same APIService on every call to
    // this component.
    this.aPIServiceProvider = DoubleCheck.provider(APIService_Factory.create(apiClientProvider, theaterContractProvider));
  }


  
  @Override public APIService generateAPIService() {  
    return aPIServiceProvider.get();
  }

  public static final class Builder {
    private APIServiceModule aPIServiceModule;
    
    private Builder() {  
    }
    
    public APIServiceComponent build() {  
      // Falls back to a fresh module when none was set, which is what lets create() work without
      // configuration.
      if (aPIServiceModule == null) {
        aPIServiceModule = new APIServiceModule();
      }
      return new DaggerAPIServiceComponent(this);
    }
    
    public Builder aPIServiceModule(APIServiceModule aPIServiceModule) {  
      // Rejects null, so build never receives a null module through this setter.
      this.aPIServiceModule = Preconditions.checkNotNull(aPIServiceModule);
      return this;
    }
  }
}
