/*
 * Serves the ticket tab's labelled pages by passing getLabelContents straight through to the data
 * source's getTickctLabelContent, with no copying, filtering or caching. Each call returns
 * whatever list the data source gives at that moment.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.support.v4.app.Fragment;

import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;
import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

import javax.inject.Inject;

public class TabTicketPresenter implements TabTicketContract.Presenter {
  private final ITicketDataSource dataSource;
  private final TabTicketContract.View view;

  @Inject
  public TabTicketPresenter(ITicketDataSource dataSource, TabTicketContract.View view) {
    this.dataSource = dataSource;
    this.view = view;
  }

  @Override
  public List<TicketLabelContent<Fragment>> getLabelContents() {
    return dataSource.getTickctLabelContent();
  }
}
