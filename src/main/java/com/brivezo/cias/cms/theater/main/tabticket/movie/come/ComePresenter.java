/*
 * Drives the coming-films tab. start clears the view and fetches the release dates for the saved
 * city and cinema, turning them into PushDate entries with an all-dates entry first. The view
 * shows these entries as buttons and calls loadFilm(String) with the chosen date key. The
 * presenter stores that key in selectedDate, so loadFilm() and onResume can repeat the last query.
 * City and cinema are read from LocalSaveHelper on each call; only lastCity and selectedDate are
 * kept between calls.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.come;

import android.view.View;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract.PushDate;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComePresenter implements FilmContract.Presenter {

    private final APIService apiService;
    private final FilmContract.View view;

    private City lastCity;
    /**
     * Date key from the last loadFilm(String) call. It is null until one arrives, and loadFilm()
     * then passes null on to getComeMovie.
     */
    private String selectedDate;

    @Inject
    public ComePresenter(APIService apiService, FilmContract.View view) {
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void start() {
        view.showEmpty();
        loadDateList();
    }

    @Override
    public void loadDateList() {
        City city = LocalSaveHelper.getSelectedCity();
        Cinema cinema = LocalSaveHelper.getSelectedCinema();
        // Without both a saved city and cinema, nothing is requested, lastCity is left as it was
        // and no view method is called.
        if (city == null || cinema == null) {
            return;
        }
        // Remembers the city the date list was requested for. onResume compares it with the
        // selected city by id and name.
        lastCity = city;
        apiService.getComeMovieDataList(city.getCityid(), cinema.getCinemaId(), new SimpleResponseListener<String[]>() {
            @Override
            public void onSuccess(String[] result) {
                // The all-dates entry always sits at index 0, which is the button the view checks
                // by default, so it is the first date loaded.
                PushDate allDate = PushDate.createAllPushDate();
                // Sized for every server date plus the extra all-dates entry.
                List<PushDate> data = new ArrayList<>(result.length + 1);
                data.add(allDate);

                for (String s : result) {
                    String displayName;
                    // A string with a dash is labelled by its second dash-separated field as a
                    // month: a field of "07" parses to 7 and gives "7月". Other strings are shown
                    // unchanged.
                    if (s.contains("-")) {
                        int month = Integer.parseInt(s.split("-")[1]);
                        displayName = String.format("%d月", month);
                    } else {
                        displayName = s;
                    }
                    // The raw server string, not the label, is kept as the key that loadFilm later
                    // sends.
                    data.add(new PushDate(displayName, s));
                }

                view.showDateList(data);
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                view.showError(reason);
            }
        });
    }

    @Override
    public void loadFilm() {
        loadFilm(selectedDate);
    }

    @Override
    public void onResume() {
        City city = LocalSaveHelper.getSelectedCity();
        if (city == null) {
            return;
        }
        if (!city.equals(lastCity)) {
            // another city: reload its date list, which then loads films for its first entry
            loadDateList();
        } else {
            loadFilm();
        }
    }

    @Override
    public void loadFilm(String pushDate) {
        // Stored before the cinema check, so even a call that requests nothing changes the date
        // that loadFilm() will reuse.
        selectedDate = pushDate;

        Cinema cinema = LocalSaveHelper.getSelectedCinema();
        if (cinema == null) {
            return;
        }

        // Uses the cinema's own city id, not the city id from LocalSaveHelper.getSelectedCity that
        // loadDateList sends.
        apiService.getComeMovie(cinema.getCityId(), cinema.getCinemaId(), pushDate,
                new SimpleResponseListener<List<Film>>() {
                    @Override
                    public void onStart() {
                        // The loading indicator shown here is cleared on cancel, success and
                        // failure, each time before any other view update.
                        view.showLoading();
                    }

                    @Override
                    public void onCancel() {
                        view.cancelLoading();
                    }

                    @Override
                    public void onSuccess(List<Film> result) {
                        view.cancelLoading();
                        // A null list and an empty list both lead to the empty state rather than
                        // an empty film list.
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
    public void openFilmDetail(View view, Film item) {
        // The parameter view is the tapped Android view and shadows the field, so the contract
        // view is reached through this.view.
        this.view.showFilmDetail(view, item);
    }
}
