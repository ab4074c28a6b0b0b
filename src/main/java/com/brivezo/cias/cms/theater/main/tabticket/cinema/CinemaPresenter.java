/*
 * Loads cinemas for the saved city, with coordinates when a location is known, and loads each
 * cinema's films for the list rows. Progress and results go to the view, or to the row's
 * FilmViewShower for films. Location comes from the shared LocationHelper: the constructor takes
 * its last fix, and startLocate registers a listener that keeps successful fixes, unregisters
 * itself and reloads the cinemas.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.location.SimpleLocationListener;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.core.net.SimpleResponseListener;
import com.brivezo.cias.core.utils.LocationHelper;

import java.util.List;

import javax.inject.Inject;

public class CinemaPresenter implements CinemaContract.Presenter {
    private final CinemaContract.View view;
    private final APIService apiService;

    /**
     * Last successful fix; it stays null until one is known, and failed fixes never replace it.
     */
    private BDLocation lastLocation;
    private BDAbstractLocationListener locationListener = new SimpleLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            if (LocationHelper.isLocateSuccess(location)) {
                lastLocation = location;
            }
            // Unregisters on the first callback whether or not the fix succeeded, then reloads
            // using whatever lastLocation now holds.
            stopLocate();
            loadCinema();
        }
    };

    @Inject
    public CinemaPresenter(APIService apiService, CinemaContract.View view) {
        this.apiService = apiService;
        this.view = view;
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper != null) {
            // When the helper is missing, lastLocation stays null and loads go out with -1
            // coordinates until a fix arrives.
            lastLocation = LocationHelper.getInstance().getLastBDLocation();
        }
    }

    @Override
    public void loadCinema() {
        City city = LocalSaveHelper.getSelectedCity();
        // With no saved city there is no request and no view callback, so loading indicators are
        // not touched.
        if (city == null) return;

        String cityId = String.valueOf(city.getCityid());

        //默认使用经纬度-1
        double latitude = -1, longitude = -1;
        // Both values come from the same fix or neither does, so the request never mixes a real
        // latitude with a -1 longitude.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }

        apiService.getCinemasByCity(cityId, latitude, longitude, new SimpleResponseListener<List<Cinema>>() {

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(List<Cinema> data) {
                // Loading ends before either branch, so the refresh stops for empty results too;
                // null and empty data both go to showEmpty.
                view.cancelLoading();

                // 展示影院信息
                if (data != null && !data.isEmpty()) {
                    view.showCinema(data);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                view.cancelLoading();
                view.showError(strMsg);
            }
        });
    }

    @Override
    public void loadFilm(Cinema cinema, CinemaContract.FilmViewShower filmViewShower) {

        // Each call starts its own request; the shower passed in decides whether the result still
        // applies to its row.
        apiService.getHotMovie(cinema.getCityId(), cinema.getCinemaId(), new SimpleResponseListener<List<Film>>() {

            @Override
            public void onStart() {
                if (filmViewShower != null) {
                    // start resets the row to its empty state before the loading indicator is
                    // shown.
                    filmViewShower.start();
                    filmViewShower.showLoading();
                }
            }

            @Override
            public void onSuccess(List<Film> data) {
                if (filmViewShower == null) {
                    return;
                }

                filmViewShower.cancelLoading();

                // 展示电影信息
                if (data != null && !data.isEmpty()) {
                    filmViewShower.showFilm(data);
                } else {
                    filmViewShower.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (filmViewShower != null) {
                    filmViewShower.cancelLoading();
                }
                // Errors go to the fragment's view rather than the row, so each failed row request
                // shows its own toast.
                view.showError(strMsg);
            }
        });
    }

    @Override
    public void openFilm(View view, Film film) {
        // this.view is needed because the parameter named view shadows the field.
        this.view.showFilmDetail(view, film);
    }

    @Override
    public void startLocate() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper == null) return;

        locationHelper.getLocationClient().registerLocationListener(locationListener);
    }

    @Override
    public void stopLocate() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper == null) return;

        // Passes the same listener object that startLocate registered, so it is the one removed.
        locationHelper.getLocationClient().unRegisterLocationListener(locationListener);
    }
}
