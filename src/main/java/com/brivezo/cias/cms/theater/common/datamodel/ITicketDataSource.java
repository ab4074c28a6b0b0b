/*
 * Declares a source for ticket-screen tab labels and contents: movie entries built for a given
 * activity, and fragment-based ticket entries.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieView;

import java.util.List;

public interface ITicketDataSource {
    List<TicketLabelContent<MovieView>> getMovieLabelContent(FragmentActivity activity);
    List<TicketLabelContent<Fragment>> getTickctLabelContent();
}
