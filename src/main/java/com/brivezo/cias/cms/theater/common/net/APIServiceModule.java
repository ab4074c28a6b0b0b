/*
 * Dagger module that supplies the network stack as singletons. It provides one OkHttpClient with
 * timeouts, a response handler factory, and two qualified APIClient bindings built from those two.
 * It also provides two qualified TheaterContract bindings, each holding a channel, a tenant, base
 * URLs and an API key. Only the remote contract's base URLs can be redirected through a system
 * property.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.core.net.APIClient;
import com.brivezo.cias.core.net.APIResponseHandlerFactory;
import com.brivezo.cias.core.net.ResponseHandlerFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class APIServiceModule {
    /**
     * Configures APIClient with the injected client and handler factory, passing false, then
     * returns whatever APIClient.getAPIClient() holds.
     */
    @Provides
    @Singleton
    @EmptyLog
    APIClient provideAPIClient(OkHttpClient okHttpClient, ResponseHandlerFactory factory) {
        APIClient.initHttpClient(okHttpClient, factory, false);
        return APIClient.getAPIClient();
    }

    @Provides
    @Singleton
    @Log
    APIClient provideApiClientWithLog(OkHttpClient okHttpClient, ResponseHandlerFactory factory) {
        APIClient.initHttpClient(okHttpClient, factory, false);
        return APIClient.getAPIClient();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Timeouts are given in milliseconds: 20000 ms is 20 seconds for connecting and another 20
        // seconds for reading.
        return new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    ResponseHandlerFactory provideResponseHandlerFactory() {
        return new APIResponseHandlerFactory();
    }

    @Provides
    @Singleton
    @Local
    TheaterContract provideLocalTheaterContract() {
        // Base URLs are used exactly as written, with no property override.
        TheaterContract contract = new TheaterContract();
        contract.setChannelId("42");
        contract.setTenantId("127");
        contract.setBaseMovieUrl("https://api.theater.example/webservice");
        contract.setBaseOrderUrl("https://order.theater.example/cias-order-web");
        contract.setApikey("YOUR_API_KEY");
        return contract;
    }

    @Provides
    @Singleton
    @Remote
    TheaterContract provideRemoteTheaterContract() {
        // Matches the local contract, except that both base URLs pass through baseUrl(...).
        TheaterContract contract = new TheaterContract();
        contract.setChannelId("42");
        contract.setTenantId("127");
        contract.setBaseMovieUrl(baseUrl("https://api.theater.example/webservice"));
        contract.setBaseOrderUrl(baseUrl("https://order.theater.example/cias-order-web"));
        contract.setApikey("YOUR_API_KEY");
        return contract;
    }

    /** -Dcias.api.base=http://127.0.0.1:PORT/ moves a base URL to that host, keeping its path (the backend stand-in). */
    private static String baseUrl(String url) {
        String base = System.getProperty("cias.api.base");
        // With the property unset, the URL comes back unchanged. Otherwise trailing slashes are
        // stripped from the property and the URL's path is appended: a property ending in two
        // slashes, combined with a URL whose path is /webservice, yields the property without
        // those slashes followed by /webservice. The original scheme, host, port and query are
        // dropped.
        return base == null ? url : base.replaceAll("/+$", "") + java.net.URI.create(url).getPath();
    }
}
