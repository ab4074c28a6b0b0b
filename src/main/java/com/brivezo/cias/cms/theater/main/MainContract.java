/*
 * Pairs the main screen's view callbacks with the presenter operations that trigger them. The
 * presenter reports city, cinema, location and upgrade outcomes through View, and the screen calls
 * Presenter methods during its lifecycle.
 */
package com.brivezo.cias.cms.theater.main;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.tencent.bugly.beta.UpgradeInfo;

public interface MainContract {

    interface View {

        void selectedCity(City city);

        void unSelectedCinema();

        void selectedCinema(Cinema cinema);

        void showLocationError(int locationErrorCode);

        void unSelectedCity();

        void showSwitchCinema();

        void showHaveUpgrade(UpgradeInfo upgradeInfo);

    }

    interface Presenter {
        void start();

        void locate();

        void checkSelectedCity();

        void checkSelectedCinema();

        void destroy();

        void checkUpgrade();

    }

}
