/*
 * Pairs the screen's view callbacks with the presenter operations that drive them. The view also
 * inherits BaseLoadingView's loading and error callbacks, which the activity implements.
 */
package com.brivezo.cias.cms.theater.choosecity;

import com.brivezo.cias.cms.theater.app.BaseLoadingView;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.CityGroup;

import java.util.List;

public interface ChooseCityContract {

  interface View extends BaseLoadingView {

    void showCityGroups(List<CityGroup> cityGroups);

    /**
     * Called with a placeholder while locating or after a failure, and with the matched or
     * reported city once a fix arrives.
     */
    void showLocateCity(City city);
  }

  interface Presenter {

    void startLocate();

    void stopLocate();

    void loadCity();
  }


}
