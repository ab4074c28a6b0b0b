/*
 * Loads the cinema city list from the API, groups it by the first pinyin letter and hands the
 * groups to the view, while a location client supplies the user's current city. A located or
 * placeholder city is put at the front under the "#" group, which sorts ahead of every letter.
 * Fixes arrive in onReceiveLocation, which keeps the fix for later grouping and pushes the matched
 * city to the view. matchLocatedCity reads the cities field that loadCity fills, so it finds
 * listed cities only after a load has succeeded.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.github.promeg.pinyinhelper.Pinyin;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.CityGroup;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.core.net.SimpleResponseListener;
import com.brivezo.cias.core.utils.LocationHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class ChooseCityPresenter implements BDLocationListener, ChooseCityContract.Presenter {

  private final APIService apiService;
  private final ChooseCityContract.View view;

  private List<City> cities;
  private Map<String, ArrayList<City>> cityGroupMap;

  private LocationClient locationClient; // Locate API of Baidu
  private BDLocation location; // Location info of Baidu locate

  @Inject
  public ChooseCityPresenter(APIService apiService, LocationClient locationClient, ChooseCityContract.View view) {
    this.apiService = apiService;
    this.view = view;
    this.locationClient = locationClient;
  }

  @Override
  public void loadCity() {
    // hideLoadingView runs first on both success and failure, so the view's loading display is
    // always closed.
    view.showLoadingView();
    apiService.getCinemaCitys(new SimpleResponseListener<List<City>>() {
      @Override public void onSuccess(List<City> cities) {
        view.hideLoadingView();
        // The list is kept for matchLocatedCity. groupCities then sorts it in place and inserts
        // the location entry at index 0, so the stored list includes that entry.
        ChooseCityPresenter.this.cities = cities;
        List<CityGroup> groups = groupCities(cities);
        view.showCityGroups(groups);
      }

      @Override public void onFailure(int errorCode, String errorMessage) {
        view.hideLoadingView();
        view.showLoadingError(errorCode, errorMessage);
      }
    });
  }

  @Override
  public void startLocate() {
    // 百度定位
    locationClient.registerLocationListener(this);
    // Starts the client only if it is not already running. The view gets a "locating" placeholder
    // at once, and the real city follows from onReceiveLocation.
    if (!locationClient.isStarted()) {
      locationClient.start();
    }

    view.showLocateCity(locatingCity());
  }

  @Override
  public void stopLocate() {
    locationClient.unRegisterLocationListener(this);
    locationClient.stop();
  }

  private List<CityGroup> groupCities(List<City> cities) {
    // compareTo needs every pinyin to be non-null at this point, because groupKeyOf fills in
    // blanks only later.
    CollectionUtil.sort(cities, new Comparator<City>() {
      @Override public int compare(City lhs, City rhs) {
        return lhs.getPinyin().compareTo(rhs.getPinyin());
      }
    });

    // 添加定位到最前
    City locateCity;
    // A stored fix is matched against the list, a running client gives the locating placeholder,
    // and otherwise the unknown placeholder is used. All of these are flagged GPS, so they land in
    // "#".
    if (location != null) {
      locateCity = matchLocatedCity(this.location);
    } else if (locationClient.isStarted()){
      // 百度定位走起
      locateCity = locatingCity();
    }else {
      locateCity = unknownCity();
    }
    cities.add(0, locateCity);

    // key 为拼音首字母
    if (cityGroupMap == null) {
      cityGroupMap = new HashMap<>();
    }
    // The map is reused across loads, and clearing it keeps groups from an earlier load out of
    // this one.
    if (!cityGroupMap.isEmpty()) {
      cityGroupMap.clear();
    }
    for (int i = 0; i < cities.size(); i++) {
      final String key = groupKeyOf(cities.get(i));
      if (cityGroupMap.containsKey(key)) {
        cityGroupMap.get(key).add(cities.get(i));
      } else {
        final ArrayList<City> cityList = new ArrayList<City>();
        cityList.add(cities.get(i));
        cityGroupMap.put(key, cityList);
      }
    }

    List<CityGroup> cityGroups = new ArrayList<>();

    // group by firstLetter
    String firstLetter;
    // The update clause adds a group after each next(), so every key becomes exactly one
    // CityGroup.
    for (Iterator<String> keyIterator = cityGroupMap.keySet().iterator();
        keyIterator.hasNext(); cityGroups.add(new CityGroup(firstLetter, cityGroupMap.get(firstLetter)))) {
      firstLetter = keyIterator.next();
    }

    // key排序
    CollectionUtil.sort(cityGroups, new Comparator<CityGroup>() {
      @Override public int compare(CityGroup o1, CityGroup o2) {
        // "#" always sorts first, and other keys compare as strings, so "*" (blank pinyin) comes
        // before "A".
        if (o1.getGroup().equals("#")) {
          return -1;
        } else if (o2.getGroup().equals("#")) {
          return 1;
        } else {
          return o1.getGroup().compareTo(o2.getGroup());
        }
      }
    });

    return cityGroups;
  }

  private String groupKeyOf(City city) {
    String key;
    String pinyin = city.getPinyin();

    // Missing pinyin is derived from the name, but the key still uses the local value read
    // earlier. For example, pinyin "" gives key "*" even though the city now carries the name's
    // pinyin.
    if (TextUtils.isEmpty(pinyin)) {
      city.setPinyin(Pinyin.toPinyin(city.getCityname(), ""));
    }
    if (city.isGPS()) {
      key = "#";
    } else if (TextUtils.isEmpty(pinyin)) {
      key = "*";
    } else {
      // For example, pinyin "beijing" gives key "B".
      key = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
    }
    return key;
  }

  private City matchLocatedCity(BDLocation location) {

    // A failed fix returns the failure placeholder without scanning the list.
    if (LocationHelper.isLocateSuccess(location)) {
      // 从城市列表中匹配
      final int citySize = CollectionUtil.size(cities);
      for (int i = 0; i < citySize; i++) {
        final City city = cities.get(i);
        // Matches by prefix: a listed name that starts with the located city name counts. A
        // copy of the match is flagged GPS, which gives it the "#" key; the listed city keeps its
        // own group.
        if (city.getCityname().startsWith(location.getCity())) {
          City locatedCity = new City();
          locatedCity.setCityid(city.getCityid());
          locatedCity.setCityname(city.getCityname());
          locatedCity.setPinyin(city.getPinyin());
          locatedCity.setGPS(true);
          return locatedCity;
        }
      }
      return cityFromLocation(location);
    }
    return locateFailedCity();
  }

  @Override public void onReceiveLocation(BDLocation location) {
    // Stops after the first fix, so each startLocate yields one result. The fix is kept for
    // grouping the next city load.
    locationClient.stop();
    this.location = location;

    City city = matchLocatedCity(location);
    if (city != null) {
      view.showLocateCity(city);
    }
  }

  /**
   * All four placeholder builders set id -1 and pinyin "#", and the activity refuses id -1 on
   * click.
   */
  private City unknownCity() {
    City city = new City();
    city.setPinyin("#");
    city.setCityid(-1);
    city.setCityname("未知");
    city.setGPS(true);
    return city;
  }

  private City locatingCity() {
    City city = new City();
    city.setPinyin("#");
    city.setCityid(-1);
    city.setCityname("正在定位");
    city.setGPS(true);
    return city;
  }

  private City locateFailedCity() {
    City city = new City();
    city.setPinyin("#");
    city.setCityid(-1);
    city.setCityname("定位失败");
    city.setGPS(true);
    return city;
  }

  /**
   * The located city when it is not in the list. Its cityid is -1, so it cannot be selected.
   */
  private City cityFromLocation(BDLocation location) {
    City city = new City();
    city.setPinyin("#");
    city.setCityid(-1);
    city.setCityname(location.getCity());
    city.setGPS(true);
    return city;
  }
}
