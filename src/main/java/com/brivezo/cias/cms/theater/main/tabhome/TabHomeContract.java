/*
 * Sets the terms between the home tab screen and its presenter. The presenter starts loads for a
 * selected cinema, location, orders, movies, banners and mall goods. The view receives results,
 * loading state and errors through its show, hide and goto methods.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import com.baidu.location.BDLocation;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.SlideImage;
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.ShortOrder;

import java.util.List;

/**
 * 首页契约类
 */
public interface TabHomeContract {

    interface View {

        void showLoadingView();

        void hideLoadingView();

        void showSelectedCinema(Cinema cinema);

        void showLocation(BDLocation location);

        /**
         * The error arrives as an int code rather than as text, unlike showError.
         */
        void showLocationError(int error);

        void showCinemas(List<Cinema> cinemas);

        void showHotMovie(List<Film> films);

        void showMovieDetail(Film film);

        void showHomeBanner(List<SlideImage> banners);

        void showMall(List<Goods> goodsList);

        void hideMall();

        void showShortOrder(ShortOrder shortOrder);

        void gotoTicketingSuccess(OrderDetailResponse response);

        void showError(String error);
    }

    interface Presenter {

        void start(Cinema cinema);

        void startLocate();

        void stopLocate();

        boolean hasLocated();

        void loadCinemasWithSameCity(String cityId);

        void checkOrder();

        void loadOrderDetail(String orderId);

        void loadHotMovie();

        /**
         * Takes both a cinema id and a movie id, while loadMall needs only a cinema id.
         */
        void loadMovieDetail(int cinemaId, int movieId);

        void loadHomeBanner();

        void loadMall(int cinemaId);
    }
}
