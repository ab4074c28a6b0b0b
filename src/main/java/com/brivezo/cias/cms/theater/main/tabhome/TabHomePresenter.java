/*
 * Runs the home tab: it fetches the banner, hot films, optional mall goods, cinemas in the same
 * city and, for a logged-in user, the nearest order through the injected APIService, then passes
 * each result or error message to the view. The cinema handed to start is kept in a field, and the
 * banner and hot-film requests read it later. A map location is read from LocationHelper at
 * construction and can be replaced by the listener that startLocate attaches. The cinema-list
 * request reads that location to send coordinates. Most requests show the shared loading view when
 * sent and hide it when the reply arrives.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.SlideImage;
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsList;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.ShortOrder;
import com.brivezo.cias.cms.theater.common.location.SimpleLocationListener;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.APIResponse;
import com.brivezo.cias.core.net.SimpleResponseListener;
import com.brivezo.cias.core.utils.LocationHelper;

import java.util.List;

import javax.inject.Inject;

public class TabHomePresenter implements TabHomeContract.Presenter {
    private APIService apiService;
    private TabHomeContract.View view;
    /**
     * Last known map position; null unless LocationHelper had a last location at construction or
     * the listener has since received a successful fix.
     */
    private BDLocation location;
    /**
     * Set by start and read by loadHomeBanner and loadHotMovie, so those two throw a
     * NullPointerException if called before start.
     */
    private Cinema cinema;

    @Inject
    public TabHomePresenter(APIService apiService, TabHomeContract.View view) {
        this.apiService = apiService;
        this.view = view;

        // LocationHelper may not exist yet; then location stays null and hasLocated returns false.
        if (LocationHelper.getInstance() != null) {
            location = LocationHelper.getInstance().getLastBDLocation();
        }
    }

    @Override
    public void start(Cinema cinema) {
        // Must be stored before the loads below, because they read the field.
        this.cinema = cinema;

        loadHomeBanner();
        loadHotMovie();

        // A missing FunConfig hides the mall exactly as a disabled flag does.
        if (FunConfig.getInstance() != null && FunConfig.getInstance().isHotMall()) {
            loadMall(cinema.getCinemaId());
        } else {
            view.hideMall();
        }

        //动态加载当前城市下的影院列表
        loadCinemasWithSameCity(cinema.getCityId() + "");

        // The nearest-order check needs a user session, so guests skip it.
        if (UserManager.isLogin()) {
            checkOrder();
        }
    }

    @Override
    public void loadCinemasWithSameCity(String cityId) {
        view.showLoadingView();

        // Without a fix both coordinates stay at -1, so a first launch with no last location sends
        // (-1, -1) rather than a real position.
        double latitude = -1;
        double longitude = -1;

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        apiService.getCinemasByCity(cityId, latitude, longitude, new SimpleResponseListener<List<Cinema>>() {
            @Override
            public void onSuccess(List<Cinema> cinemas) {
                view.hideLoadingView();
                // A null or empty list only hides the loading view: showCinemas is not called and
                // no error is reported.
                if (cinemas == null || cinemas.isEmpty()) {
                    return;
                }
                view.showCinemas(cinemas);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.hideLoadingView();
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void loadHomeBanner() {
        view.showLoadingView();
        apiService.getHomeBanner(cinema.getCinemaId(), new SimpleResponseListener<List<SlideImage>>() {
            @Override
            public void onSuccess(List<SlideImage> slideImageList) {
                view.hideLoadingView();
                // Only null is filtered here; unlike the cinema list, an empty banner list is
                // still passed to showHomeBanner.
                if (slideImageList == null) {
                    return;
                }
                view.showHomeBanner(slideImageList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.hideLoadingView();
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void loadHotMovie() {
        view.showLoadingView();
        apiService.getHotMovieByCinemaId(cinema.getCinemaId(), new SimpleResponseListener<List<Film>>() {
            @Override
            public void onSuccess(List<Film> filmList) {
                view.hideLoadingView();
                // filmList is passed on unchecked, so the view can receive null on success as well
                // as on failure.
                view.showHotMovie(filmList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the view gets null, the same value it must already handle from an
                // unchecked success.
                view.showHotMovie(null);
                view.hideLoadingView();
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void loadMovieDetail(int movieId, int cinemaId) {
        view.showLoadingView();
        // getMovieDetail takes the cinema id first, so the two ids appear in the opposite order to
        // this method's parameters.
        apiService.getMovieDetail(cinemaId, movieId, new SimpleResponseListener<Film>() {
            @Override
            public void onSuccess(Film film) {
                view.hideLoadingView();

                view.showMovieDetail(film);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed detail load only removes the loading view; no error message reaches the
                // user.
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void loadMall(int cinemaId) {
        view.showLoadingView();
        apiService.getGoodsList(cinemaId, new SimpleResponseListener<GoodsList>() {
            @Override
            public void onSuccess(GoodsList goodsList) {
                // A null GoodsList shows nothing; its inner list is passed on as returned,
                // including null.
                if (goodsList != null) {
                    view.showMall(goodsList.getList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.showMall(null);
                view.showError(errorMessage);
            }

            @Override
            public void onFinish(APIResponse response) {
                super.onFinish(response);
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void checkOrder() {
        // Runs without the loading view and ignores failures, so nothing reaches the view when the
        // request fails.
        apiService.getNeraestOrder(new SimpleResponseListener<ShortOrder>() {
            @Override
            public void onSuccess(ShortOrder shortOrder) {
                view.showShortOrder(shortOrder);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void loadOrderDetail(final String orderId) {
        view.showLoadingView();
        apiService.getOutOrderDetail(orderId, new SimpleResponseListener<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse response) {
                // A reply without its main order record counts as a failure and shows a fixed
                // message instead of navigating.
                if (response == null || response.getOrderMain() == null) {
                    view.showError("订单数据查询失败， 请稍后尝试");
                    return;
                }
                view.gotoTicketingSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.showError(errorMessage);
            }

            @Override
            public void onFinish(APIResponse response) {
                super.onFinish(response);
                view.hideLoadingView();
            }
        });
    }

    /**
     * Only a fix that LocationHelper accepts as successful replaces location; the listener then
     * unregisters itself, so one registration yields at most one update.
     */
    private BDAbstractLocationListener locationListener = new SimpleLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            super.onReceiveLocation(bdLocation);

            if (LocationHelper.isLocateSuccess(bdLocation)) {
                location = bdLocation;
                view.showLocation(location);
                stopLocate();
            }
        }
    };

    @Override
    public void startLocate() {
        // Does nothing when LocationHelper is absent; otherwise it only attaches the listener to
        // the shared location client.
        LocationHelper helper = LocationHelper.getInstance();
        if (helper == null) {
            return;
        }
        helper.getLocationClient().registerLocationListener(locationListener);
    }


    @Override
    public void stopLocate() {
        LocationHelper helper = LocationHelper.getInstance();
        if (helper == null) {
            return;
        }
        // Also called from the listener after a good fix; a null helper makes it a no-op.
        helper.getLocationClient().unRegisterLocationListener(locationListener);
    }

    @Override
    public boolean hasLocated() {
        // True once a location came from the constructor or from a successful fix; no code here
        // resets it to null.
        return location != null;
    }
}
