/*
 * Loads a film's photos, team and videos through APIService and forwards each result or failure to
 * the view. start issues all three requests for film.getFilmId(). Each listener hides the loading
 * view and then shows its list or the error, so the first callback to run hides it and the others
 * follow independently. The returned APIRunnable handles are kept so that, once the presenter is
 * added as a lifecycle observer, it cancels any pending request on ON_STOP.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;
import com.brivezo.cias.cms.theater.common.datamodel.TeamMember;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.core.net.APIRunnable;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MovieDetailPresenter implements LifecycleObserver, MovieDetailContract.Presenter {

    private APIService apiService;
    private MovieDetailContract.View view;

    // request for load team
    private APIRunnable loadTeamRequest;
    // request for load video
    private APIRunnable loadVideoRequest;
    // request for load photos
    private APIRunnable loadPhotosRequest;


    @Inject
    public MovieDetailPresenter(APIService apiService, MovieDetailContract.View view) {
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void start(Film film) {
        // film must be non-null; the same id is passed to all three loads.
        loadPhotos(film.getFilmId());
        loadTeam(film.getFilmId());
        loadVideo(film.getFilmId());
    }

    @Override
    public void loadPhotos(int filmId) {
        loadPhotosRequest = apiService.getMoviePhotos(filmId, new SimpleResponseListener<List<FilmResource>>() {
            @Override
            public void onSuccess(List<FilmResource> data) {
                // Both paths hide the loading view first, so a failed photos request still clears
                // it while the team or video request may still be pending.
                view.hideLoadingView();
                view.showFilmPhoto(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                view.hideLoadingView();
                view.showLoadingError(errorCode, message);
            }
        });
    }

    @Override
    public void loadVideo(int filmId) {
        loadVideoRequest = apiService.getMovieVideos(filmId, new SimpleResponseListener<List<FilmResource>>() {
            @Override
            public void onSuccess(List<FilmResource> data) {
                view.hideLoadingView();
                view.showVideo(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                view.hideLoadingView();
                view.showLoadingError(errorCode, message);
            }
        });
    }

    @Override
    public void loadTeam(int filmId) {
        loadTeamRequest = apiService.getFilmTeams(filmId, new SimpleResponseListener<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> data) {
                view.hideLoadingView();
                view.showFilmTeam(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                view.hideLoadingView();
                view.showLoadingError(errorCode, message);
            }
        });
    }

    @Override
    public void loadHotMall() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stopRequest() {
        Timber.d("Stop request");
        // The null checks cover a stop that happens before start has issued any request.
        if (loadTeamRequest != null) {
            loadTeamRequest.cancel();
        }
        if (loadVideoRequest != null) {
            loadVideoRequest.cancel();
        }
        if (loadPhotosRequest != null) {
            loadPhotosRequest.cancel();
        }

    }
}
