/*
 * Pairs the view and presenter roles of the ticket tab; the view declares no methods, and the
 * presenter only hands out the tab's labelled pages.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.support.v4.app.Fragment;

import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

public class TabTicketContract {
  interface View {
  }

  interface Presenter {
    List<TicketLabelContent<Fragment>> getLabelContents();
  }
}
