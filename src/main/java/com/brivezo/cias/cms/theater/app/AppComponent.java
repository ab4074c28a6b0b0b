package com.brivezo.cias.cms.theater.app;

import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.AppScoped;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

/**
 * App-wide component: the API service from APIServiceComponent, the application and the one
 * shared location client. Activity and fragment components depend on it.
 */
@AppScoped
@Component(dependencies = APIServiceComponent.class, modules = AppModule.class)
public interface AppComponent {

    APIService generateAPIService();

    LocationClient getLocationClient();

    TheaterApp getApplication();
}
