/*
 * Declares the contract for the movie tab: the presenter supplies labelled MovieView pages and
 * forwards resume, and the view exposes its hosting activity.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

public class MovieContract {

    public interface Presenter {
        List<TicketLabelContent<MovieView>> getLabelContents();

        void onResume();
    }

    public interface View {
        FragmentActivity getActivity();
    }
}
