/*
 * Pairs a string resource id, used as a label, with a page object of any type, and offers
 * factories for four ticket pages. The label text is looked up only when getLabelMsg is called.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.main.tabticket.cinema.CinemaFragment;
import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieFragment;
import com.brivezo.cias.cms.theater.main.tabticket.movie.come.ComingMovieView;
import com.brivezo.cias.cms.theater.main.tabticket.movie.hot.HotMovieView;

public class TicketLabelContent<T> {
    private final int labelRes;
    private final T pager;

    public TicketLabelContent(int labelRes, T pager) {
        this.labelRes = labelRes;
        this.pager = pager;
    }

    public int getLabelRes() {
        return labelRes;
    }


    /**
     * Resolves the resource through TheaterApp.getInstance(), so that instance must already exist
     * when this is called.
     */
    public String getLabelMsg() {
        return TheaterApp.getInstance().getString(getLabelRes());
    }

    public T getPager() {
        return pager;
    }


    /**
     * The factories return the raw type so the result can go into lists typed by Fragment or
     * MovieView. Every call builds a new page object.
     */
    public static TicketLabelContent createMovieContent(){
        return new TicketLabelContent<>(R.string.ticket_indicator_movie, new MovieFragment());
    }

    public static TicketLabelContent createCinemaContent(){
        return new TicketLabelContent<>(R.string.ticket_indicator_cinema, new CinemaFragment());
    }

    public static TicketLabelContent createHotMovieContent(FragmentActivity context){
        return new TicketLabelContent<>(R.string.movie_indicator_hot, new HotMovieView(context));
    }

    public static TicketLabelContent createComeMovieContent(FragmentActivity context){
        return new TicketLabelContent<>(R.string.movie_indicator_coming, new ComingMovieView(context));
    }
}
