/*
 * Pairs the movie-detail screen's view and presenter interfaces. The presenter loads photos, team
 * and videos for a film id and passes each list to the matching show method. The view also
 * inherits loading and error display from BaseLoadingView.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import com.brivezo.cias.cms.theater.app.BaseLoadingView;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;
import com.brivezo.cias.cms.theater.common.datamodel.TeamMember;

import java.util.List;

public interface MovieDetailContract {
    /**
     * MVP 中的 V
     */
    interface View extends BaseLoadingView {
        void showVideo(List<FilmResource> mVideoData);

        void showFilmTeam(List<TeamMember> mTeamMemberData);

        void showFilmPhoto(List<FilmResource> mPhotoData);

        void showHotMall();
    }

    /**
     * MVP 中的 P
     */
    interface Presenter {
        void start(Film film);

        void loadPhotos(int filmId);

        void loadTeam(int filmId);

        void loadVideo(int filmId);

        void loadHotMall();
    }
}
