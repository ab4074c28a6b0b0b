/*
 * Holds the view passed in at construction and provides it to Dagger as the tab's
 * TabTicketContract.View.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import dagger.Module;
import dagger.Provides;

@Module
public class TabTicketModule {
  private TabTicketContract.View view;

  public TabTicketModule(TabTicketContract.View view) {
    this.view = view;
  }

  @Provides
  TabTicketContract.View provideView() {
    return view;
  }
}
