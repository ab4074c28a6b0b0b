/*
 * Presenter for the failure screen. It asks the API service for a movie schedule and reports the
 * outcome to its view, bracketing the request with the loading indicator.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * Presenter
 */
public class TicketingFailurePresenter implements TicketingFailureContract.Presenter {

    private APIService apiService;

    private TicketingFailureContract.View view;

    @Inject
    public TicketingFailurePresenter(APIService apiService, TicketingFailureContract.View view) {
        this.apiService = apiService;
        this.view = view;
    }



    @Override
    public void loadMovieSchedule(int cinemaId, int hallId, String seqNo) {
        // The loading view is shown before the request starts. Each callback hides it before
        // showing the data or the error, so the indicator is cleared on both success and failure.
        view.showLoadingView();

        apiService.getMovieSchedule(cinemaId, hallId, seqNo, new SimpleResponseListener<List<MovieSchedule>>() {
            @Override
            public void onSuccess(List<MovieSchedule> data) {
                view.hideLoadingView();
                view.showMovieSchedule(data);
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoadingView();
                view.showLoadingError(errorCode, errorMsg);
            }
        });
    }
}
