package com.brivezo.cias.cms.theater.app;

import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.AppScoped;
import com.brivezo.cias.core.utils.LocationHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application and one location client that every screen shares (LocationHelper
 * holds the same instance, so the presenters that start it and those that listen on it meet).
 */
@Module
public class AppModule {
    private final TheaterApp application;

    public AppModule(TheaterApp application) {
        this.application = application;
    }

    @AppScoped
    @Provides
    TheaterApp provideApplication() {
        return application;
    }

    @AppScoped
    @Provides
    LocationClient provideLocationClient(TheaterApp application) {
        return LocationHelper.getDefaultLocationClient(application);
    }
}
