/*
 * Supplies the two levels of ticket tabs as ordered lists of label and page pairs. The top level
 * holds a movie fragment then a cinema fragment; the movie level holds a hot-movie view then a
 * coming-movie view built for the given activity.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieView;

import java.util.ArrayList;
import java.util.List;

public class TicketDataSourceImpl implements ITicketDataSource{
    @Override
    public List<TicketLabelContent<Fragment>> getTickctLabelContent() {
        // Each call builds a new list holding new page objects, because every factory method
        // constructs fresh instances.
        final List<TicketLabelContent<Fragment>> list = new ArrayList<TicketLabelContent<Fragment>>(2);
        list.add(TicketLabelContent.createMovieContent());
        list.add(TicketLabelContent.createCinemaContent());
        return list;
    }

    @Override
    public List<TicketLabelContent<MovieView>> getMovieLabelContent(FragmentActivity context) {
        final List<TicketLabelContent<MovieView>> list = new ArrayList<TicketLabelContent<MovieView>>(2);
        list.add(TicketLabelContent.createHotMovieContent(context));
        list.add(TicketLabelContent.createComeMovieContent(context));
        return list;
    }
}
