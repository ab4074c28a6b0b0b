/*
 * Holds the labelled MovieView pages for the movie tab. They are fetched once from the ticket data
 * source at construction, using the view's activity, and resume events are forwarded to each page.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;
import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

import javax.inject.Inject;

public class MoviePresenter implements MovieContract.Presenter {
    private final List<TicketLabelContent<MovieView>> labelContents;
    private final MovieContract.View view;

    @Inject
    public MoviePresenter(ITicketDataSource iTicketDataSource, MovieContract.View view) {
        // The page list is fixed from this point on, and getLabelContents returns this same list
        // object. The view must already have an activity when this runs.
        this.labelContents = iTicketDataSource.getMovieLabelContent(view.getActivity());
        this.view = view;
    }

    @Override
    public List<TicketLabelContent<MovieView>> getLabelContents() {
        return this.labelContents;
    }

    @Override
    public void onResume() {
        for (TicketLabelContent<MovieView> content : this.labelContents) {
            // Each page then resumes its own presenter, if it has one yet.
            content.getPager().onResume();
        }
    }
}
