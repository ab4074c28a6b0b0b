/*
 * Groups the interfaces that connect the cinema list. The presenter loads data and handles taps,
 * the view shows cinemas, errors and film details, and FilmViewShower lets one list row show a
 * film request's progress and result.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;

import java.util.List;

public class CinemaContract {

    interface Presenter {

        void loadCinema();

        void loadFilm(Cinema cinema, FilmViewShower filmViewShower);

        void openFilm(android.view.View view, Film film);

        void startLocate();

        void stopLocate();
    }

    interface View {
        void showCinema(List<Cinema> dates);

        void showLoading();

        void cancelLoading();

        void showEmpty();

        void showFilmDetail(android.view.View view, Film film);

        void showError(String error);
    }

    interface FilmViewShower {
        void start();

        void showLoading();

        void cancelLoading();

        void showEmpty();

        void showFilm(List<Film> data);
    }
}
