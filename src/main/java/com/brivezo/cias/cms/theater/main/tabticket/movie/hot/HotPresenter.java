/*
 * Loads the now-showing films for the cinema saved in LocalSaveHelper. start shows the empty state
 * and then requests the list. onResume requests again only when the saved cinema object differs
 * from the one last queried. With no dates involved, loadDateList does nothing and
 * loadFilm(String) ignores its argument. Results reach the view as loading, empty, film list or
 * error.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.hot;

import android.view.View;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.util.List;

import javax.inject.Inject;

public class HotPresenter implements FilmContract.Presenter {

    private final APIService apiService;
    private final FilmContract.View view;

    /**
     * Cinema used by the last request; null until loadFilm finds a saved one.
     */
    private Cinema selectedCinema;

    @Inject
    public HotPresenter(APIService apiService, FilmContract.View view) {
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void start() {
        view.showEmpty();
        loadFilm();
    }

    @Override
    public void loadDateList() {

    }

    @Override
    public void loadFilm() {
        Cinema cinema = LocalSaveHelper.getSelectedCinema();
        if (cinema == null) {
            return;
        }
        // Saved before the request, so it records the cinema asked for whether or not the request
        // succeeds.
        selectedCinema = cinema;
        int cityId = cinema.getCityId();
        int cinemaId = cinema.getCinemaId();
        apiService.getHotMovie(cityId, cinemaId, new SimpleResponseListener<List<Film>>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onCancel() {
                view.cancelLoading();
            }

            @Override
            public void onSuccess(List<Film> result) {
                view.cancelLoading();
                // A null list and an empty list both lead to the empty state.
                if (result == null || result.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showFilm(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                view.cancelLoading();
                view.showError(reason);
            }
        });
    }

    @Override
    public void onResume() {
        Cinema cinema = LocalSaveHelper.getSelectedCinema();
        if (cinema == null) {
            return;
        }
        // Compared by reference. Reloading is skipped only when LocalSaveHelper returns the same
        // object last used; an equal but distinct Cinema still reloads.
        if (selectedCinema != cinema) {
            loadFilm();
        }
    }

    @Override
    public void loadFilm(String pushDate) {
        // The date is ignored, since hot films are requested per cinema only.
        loadFilm();
    }

    @Override
    public void openFilmDetail(View view, Film item) {
        this.view.showFilmDetail(view, item);
    }
}
