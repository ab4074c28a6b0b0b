/*
 * Pairs the view and presenter roles of the ticketing-failure screen. The presenter loads
 * schedules for a cinema, hall and string key, and the view shows them or a loading state.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.app.BaseLoadingView;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;

import java.util.List;

/**
 * <p>Description  : TicketingFailureContract.</p>
 */

public interface TicketingFailureContract {

    interface View extends BaseLoadingView {

        void showMovieSchedule(List<MovieSchedule> schedule);
    }

    interface Presenter {

        void loadMovieSchedule(int cinemaId, int hallId, String date);
    }
}
