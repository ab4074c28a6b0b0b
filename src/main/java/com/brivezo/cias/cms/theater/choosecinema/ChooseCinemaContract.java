/*
 * Pairs the cinema-list screen with its presenter. The presenter loads cinemas by city id and
 * drives location updates. The view shows the results, the loading state inherited from
 * BaseLoadingView, and the arrival of a location fix.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.brivezo.cias.cms.theater.app.BaseLoadingView;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import java.util.List;

public interface ChooseCinemaContract {

    interface View extends BaseLoadingView{

        void showCinemas(List<Cinema> cinemas);

        void onReceiveLocation();
    }

    interface Presenter {

        void loadCinemas(int cityId);

        void loadSupportCardCinemas(int cityId);

        void start();

        void startLocate();

        void stopLocate();
    }
}
