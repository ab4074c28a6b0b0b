/*
 * Loads cinema lists for a city and tracks the device location sent with those requests. The
 * constructor seeds lastLocation from LocationHelper. startLocate registers a listener on the
 * shared location client, and the first callback stops locating, saving the fix and telling the
 * view only if it succeeded. Both load methods show the loading view, call APIService, and hide
 * the loading view before showing either the cinemas or the error.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.SupportCradCinemaResponse;
import com.brivezo.cias.cms.theater.common.location.SimpleLocationListener;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.core.net.SimpleResponseListener;
import com.brivezo.cias.core.utils.LocationHelper;

import java.util.List;

import javax.inject.Inject;

public class ChooseCinemaPresenter implements ChooseCinemaContract.Presenter{

    private APIService apiService;

    private ChooseCinemaContract.View view;

    /**
     * Most recent successful fix, or null if neither the constructor nor the listener has set one.
     */
    private BDLocation lastLocation;

    private BDAbstractLocationListener locationListener = new SimpleLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            // Stops after any callback, successful or not, so one startLocate yields at most one
            // view update.
            stopLocate();

            if (LocationHelper.isLocateSuccess(location)) {
                lastLocation = location;
                view.onReceiveLocation();
            }
        }
    };

    @Inject
    public ChooseCinemaPresenter(APIService apiService, ChooseCinemaContract.View view) {
        this.apiService = apiService;
        this.view = view;

        // LocationHelper may have no instance; then lastLocation stays null until a fix arrives.
        if (LocationHelper.getInstance() != null) {
            lastLocation = LocationHelper.getInstance().getLastBDLocation();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCinemas(int cityId) {
        view.showLoadingView();
        // Without a fix both coordinates go out as -1; for example, before any locate succeeds the
        // request carries latitude -1 and longitude -1.
        double latitude = -1;
        double longitude = -1;
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }
        apiService.getCinemasByCity(String.valueOf(cityId), latitude, longitude,
                new SimpleResponseListener<List<Cinema>>() {
                    @Override
                    public void onSuccess(List<Cinema> response) {
                        view.hideLoadingView();
                        view.showCinemas(response);
                    }

                    @Override
                    public void onFailure(int errCode, String error) {
                        view.hideLoadingView();
                        view.showLoadingError(errCode, error);
                    }
                });
    }

    @Override
    public void loadSupportCardCinemas(int cityId) {
        view.showLoadingView();
        // The city id and the fixed values 1 and 1000 are all sent as strings.
        apiService.getSupportCardCinemas(String.valueOf(cityId), String.valueOf(1), String.valueOf(1000),
                new SimpleResponseListener<SupportCradCinemaResponse>() {
                    @Override
                    public void onSuccess(SupportCradCinemaResponse response) {
                        view.hideLoadingView();
                        // Only the response's rows reach the view, so both load paths end in the
                        // same showCinemas call.
                        view.showCinemas(response.getRows());
                    }

                    @Override
                    public void onFailure(int errCode, String error) {
                        view.hideLoadingView();
                        view.showLoadingError(errCode, error);
                    }
                });
    }

    @Override
    public void startLocate() {
        LocationHelper localHelper = LocationHelper.getInstance();
        // With no LocationHelper instance, locating does nothing and the view never gets
        // onReceiveLocation.
        if (localHelper == null) {
            return;
        }

        // The listener is registered before the client starts, so it is attached when the first
        // fix arrives.
        localHelper.getLocationClient().registerLocationListener(locationListener);
        // Starts the shared client only if idle, as the city chooser does.
        if (!localHelper.getLocationClient().isStarted()) {
            localHelper.getLocationClient().start();
        }
    }

    @Override
    public void stopLocate() {
        LocationHelper localHelper = LocationHelper.getInstance();
        if (localHelper == null) {
            return;
        }
        localHelper.getLocationClient().unRegisterLocationListener(locationListener);
        // Stops the shared client as well, so the next startLocate (here or in the city chooser)
        // starts it again and gets a fresh fix.
        localHelper.getLocationClient().stop();
    }


}
