/*
 * Drives the main screen from stored selections and device location. locate starts the location
 * client and registers this presenter as its listener, and destroy stops the client and
 * unregisters it. Each fix arrives in onReceiveLocation, which compares the located city with the
 * cached selection. checkSelectedCity and checkSelectedCinema read the saved choice and report it,
 * or its absence, to the view.
 */
package com.brivezo.cias.cms.theater.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.tencent.bugly.beta.Beta;

import javax.inject.Inject;

public class MainPresenter implements BDLocationListener, MainContract.Presenter {

    private APIService apiService;
    private LocationClient locationClient;
    private MainContract.View view;

    @Inject
    public MainPresenter(APIService apiService, LocationClient locationClient, MainContract.View view) {
        this.apiService = apiService;
        this.locationClient = locationClient;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void locate() {
        // Registers and starts only when the client is not already running; if it is, this
        // presenter is not added as a listener.
        if (!locationClient.isStarted()) {
            locationClient.registerLocationListener(this);
            locationClient.start();
        }
    }

    @Override
    public void checkSelectedCity() {
        City selectedCity = LocalSaveHelper.getSelectedCity();
        if (selectedCity == null) {
            view.unSelectedCity();
        } else {
            view.selectedCity(selectedCity);
        }
    }



    @Override
    public void checkSelectedCinema() {
        Cinema selectedCinema = LocalSaveHelper.getSelectedCinema();
        if (selectedCinema == null) {
            view.unSelectedCinema();
        } else {
            view.selectedCinema(selectedCinema);
        }
    }

    @Override
    public void destroy() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
    }

    @Override
    public void checkUpgrade() {
        Beta.checkUpgrade(false, false);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix that lacks either the city name or the city code is reported as an error carrying
        // the fix's location type code.
        if (TextUtils.isEmpty(bdLocation.getCity()) ||
                TextUtils.isEmpty(bdLocation.getCityCode())) {
            view.showLocationError(bdLocation.getLocType());
        } else {
            City city = new City();
            city.setCityname(bdLocation.getCity());
            // Throws NumberFormatException if the city code is not a decimal integer.
            city.setCityid(Integer.parseInt(bdLocation.getCityCode()));

            City cacheCity = LocalSaveHelper.getSelectedCity();
            // Depends on City.equals. The switch prompt appears only when the located city differs
            // from the cached one.
            if (cacheCity != null && !cacheCity.equals(city)) {
                view.showSwitchCinema();
            }
        }
    }

}
