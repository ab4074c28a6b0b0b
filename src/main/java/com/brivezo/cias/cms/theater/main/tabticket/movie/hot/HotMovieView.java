/*
 * Shows films now playing: a MovieView with its own layout whose presenter is HotPresenter. There
 * is no date filter, so showDateList does nothing, and HotPresenter never fills one.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.hot;

import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract.PushDate;
import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieView;

import java.util.List;

public class HotMovieView extends MovieView implements FilmContract.View {

    public HotMovieView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_movie_hot;
    }

    @Override
    protected FilmContract.Presenter createPeresenter() {
        // Builds the presenter here with an API service from the application component and this
        // view.
        return new HotPresenter(TheaterApp.getInstance().getAPIServiceComponent().generateAPIService(), this);
    }

    @Override
    public void showDateList(List<PushDate> result) {

    }
}
