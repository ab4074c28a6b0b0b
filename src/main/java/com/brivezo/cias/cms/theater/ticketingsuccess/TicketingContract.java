/*
 * Contract for the ticketing-success screen. It defines two open-type constants that the IntDef
 * limits annotated ints to, a view that shows the discuss dialog, and a startable presenter.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import android.support.annotation.IntDef;

/**
 * <p>Description  : 出票 contract.</p>
 */
public interface TicketingContract {

    int OPEN_TYPE_SELECT = 0;

    int OPEN_TYPE_SHOW = 1;

    @IntDef({OPEN_TYPE_SELECT, OPEN_TYPE_SHOW})
    @interface OpenType {}

    interface View {

        void showDiscussDialog();
    }

    interface Presenter {

        void start();
    }
}
